package app.login.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.poster.PosterRepository;

import play.services.api.LoginHandler;

public final class LoginViewModel extends ViewModel {
    public final LoginHandler loginRepository = new LoginHandler(20);
    public final PosterRepository posterRepository = new PosterRepository();
    /**
     * email and password start as empty strings. emailError and passwordError hold no
     * value until set.
     */
    public final MutableLiveData email = new MutableLiveData("");
    public final MutableLiveData password = new MutableLiveData("");
    public final MutableLiveData emailError = new MutableLiveData();
    /**
     * Holds string resource ids that LoginStateHandler sets for error messages.
     */
    public final MutableLiveData passwordError = new MutableLiveData();
}
