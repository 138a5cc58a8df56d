package app.login.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.poster.PosterRepository;

import play.services.api.LoginHandler;

public final class LoginViewModel extends ViewModel {
    public final LoginHandler cache = new LoginHandler(20);
    public final PosterRepository singleEvent = new PosterRepository();
    /**
     * username and errorText start as empty strings. navigationEvent and messageResId hold no
     * value until set.
     */
    public final MutableLiveData username = new MutableLiveData("");
    public final MutableLiveData errorText = new MutableLiveData("");
    public final MutableLiveData navigationEvent = new MutableLiveData();
    /**
     * Holds string resource ids that LoginStateHandler sets for error messages.
     */
    public final MutableLiveData messageResId = new MutableLiveData();
}
