/*
 * One holder class covering two roles, chosen by kind, with untyped fields filled according to
 * that kind.
 */
package play.services.api;

import api.LoginService;
import api.RetrofitFactory;

import com.syrivik.qbonos.core.StateLiveData;

/**
 * Kind 20 is the login repository: liveData is the
 * StateLiveData of the issued OAuth, service the LoginService. Kind 21 is the view model of a
 * merchant file row: file is the row's File, callee the function a click hands it to.
 */
public final class LoginHandler {
    public final int kind;
    public Object liveData;
    public Object service;
    public Object file;
    public Object callee;

    public LoginHandler(int kind) {
        this.kind = kind;
        // Only kind 20 fills its fields here; for kind 21, file and callee are left null for the
        // creator to set.
        if (kind == 20) {
            liveData = new StateLiveData<>();
            service = RetrofitFactory.create().create(LoginService.class);
        }
    }
}
