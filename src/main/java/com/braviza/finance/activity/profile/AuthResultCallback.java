/*
 * Success handler for account creation started by AuthSubmitListener: it toasts the server
 * message, reads the verified name from the CreateUserAccountResp and hands it back to the
 * launching activity as a RESULT_OK extra before closing AuthActivity.
 */
package com.braviza.finance.activity.profile;

import android.app.Activity;
import android.content.Intent;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.CreateUserAccountResp;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.DialogUtils;

class AuthResultCallback extends ResultCallback {

    final AuthSubmitListener parent;

    AuthResultCallback(AuthSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        super.onSuccess(resp);
        DialogUtils.showToast(parent.activity, resp.msg);
        CreateUserAccountResp createUserAccountResp = (CreateUserAccountResp) resp;
        String nameAuth = createUserAccountResp.getNameAuth();

        Intent data = new Intent();
        data.putExtra("nameAuth", nameAuth);
        // ProfileActivity reads the "nameAuth" extra for request code 300 and shows it in its auth
        // row.
        parent.activity.setResult(Activity.RESULT_OK, data);

        // setResult has to come before finish for the result to be delivered.
        parent.activity.finish();
    }
}
