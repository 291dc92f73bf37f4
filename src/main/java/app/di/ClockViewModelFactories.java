package app.di;

/**
 * Sixteen non-final fields, the same count as the view-model indexes 0 to 15 in ServiceProvider;
 * each stays null until assigned.
 */
public final class ClockViewModelFactories implements G5.e_2, J5.a_2 {
    public ServiceProvider viewModelFactory0;
    public ServiceProvider viewModelFactory1;
    public ServiceProvider viewModelFactory2;
    public ServiceProvider viewModelFactory3;
    public ServiceProvider viewModelFactory4;
    public ServiceProvider viewModelFactory5;
    public ServiceProvider viewModelFactory6;
    public ServiceProvider viewModelFactory7;
    public ServiceProvider viewModelFactory8;
    public ServiceProvider viewModelFactory9;
    public ServiceProvider viewModelFactory10;
    public ServiceProvider viewModelFactory11;
    public ServiceProvider viewModelFactory12;
    public ServiceProvider viewModelFactory13;
    public ServiceProvider viewModelFactory14;
    public ServiceProvider viewModelFactory15;
}
