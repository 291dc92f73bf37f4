/*
 * Exposes one LiveData, data, and starts CommonRefresher on the default dispatcher as soon as the
 * view model is constructed.
 */
package app.clock.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;
import repository.CommonRepository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class CommonViewModel extends ViewModel {
    public final CommonRepository repository;
    public final MutableLiveData mutableData;
    public final MutableLiveData data;
    
    public CommonViewModel(Application application, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.repository = commonRepository;
        this.mutableData = new MutableLiveData();
        this.data = mutableData;
        // The returned Job is not kept, so this coroutine stops only when viewModelScope is
        // cancelled as the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CommonRefresher(this, null));
    }
}
