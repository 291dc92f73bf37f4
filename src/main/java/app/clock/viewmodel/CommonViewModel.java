package app.clock.viewmodel;

import O6.CoroutineLauncher;
import O6.DefaultDispatcher;

import F6.Intrinsics;
import o5.CommonRepository;

import android.app.Application;

import androidx.lifecycle.G_2;
import androidx.lifecycle.S_2;

/**
 * Starts its refresh job in the constructor; results are published through data, which is the same
 * object as mutableData.
 */
public final class CommonViewModel extends androidx.lifecycle.a_2 {
    public final CommonRepository repository;
    public final G_2 mutableData;
    public final G_2 data;
    
    public CommonViewModel(Application application, CommonRepository commonRepository) {
        super();
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.repository = commonRepository;
        this.mutableData = new G_2();
        this.data = mutableData;
        CoroutineLauncher.launch(S_2.g(this), DefaultDispatcher.dispatcher, new CommonRefresher(this, null), 2);
    }
}
