/*
 * A caller makes one instance per screen, calls checkTiedCard, and must pass its own
 * onActivityResult through to this object's onActivityResult, because the add-card step reports
 * back to the hosting fragment or activity and not to this object. The one listener serves both
 * paths. It is called at once, with an empty protId, when the server says the card is already
 * tied. Otherwise it is called later with the channelCode and protId extras of a RESULT_OK result.
 */
package com.lorsario.repay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorsario.repay.activity.card.AddTiedCardActivity;
import com.lorsario.repay.api.TiedCardServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.TiedCardEntity;
import com.lorsario.repay.entity.TiedcardQueryResponseDataBean;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;

/**
 * Makes sure a card is tied to the payment channel before a charge: asks the server whether it
 * is; if not, opens AddTiedCardActivity (SMS verification) and reports when it comes back done.
 * The listener hears (channelCode, protId); its callers send the first as the channelCode of
 * the charge.
 */
public class TiedCardUtils {
    /**
     * Marks the add-card result. onActivityResult returns false for any other request code, so the
     * host handles those itself.
     */
    private static final int REQUEST_TIED_CARD = 2001;

    public interface OnTiedCardListener {
        void onSuccess(String channelCode, String protId);
    }

    private final Context context;
    private final Fragment fragment;
    private final OnTiedCardListener listener;

    public TiedCardUtils(Context context, OnTiedCardListener listener) {
        this(context, null, listener);
    }

    /**
     * fragment may be null. Then context must be an Activity, because the result is requested
     * through a cast to Activity.
     */
    public TiedCardUtils(Context context, Fragment fragment, OnTiedCardListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Sends the session phone and token, the card number, amount, planCardNo, type and two empty
     * trailing fields. The network check is composed in before subscribing.
     */
    public void checkTiedCard(TiedCardEntity card, String amount, String planCardNo, String type) {
        ApiClient.getInstance().getRetrofit().create(TiedCardServices.class)
                .getTiedCardQueryResponse(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(),
                        card.getCardNo(), amount, planCardNo, type, "", "")
                .compose(ConnectionTransformer.checkNetwork(context))
                .subscribe(new BaseObserver<TiedcardQueryResponseDataBean>(context, true) {
                    @Override
                    protected void onHandleSuccess(TiedcardQueryResponseDataBean data, String msg) {
                        // Only the exact string "1" counts as tied. Any other value, null
                        // included, goes on to the add-card step.
                        if ("1".equals(data.getIsTiedCard())) {
                            listener.onSuccess(data.getChannelCode(), "");
                            return;
                        }
                        Intent intent = new Intent(context, AddTiedCardActivity.class);
                        intent.putExtra("channelCode", data.getChannelCode());
                        intent.putExtra("tiedCardEntity", card);
                        intent.putExtra("type", type);
                        // Starting from the fragment sends the result to that fragment's
                        // onActivityResult, which then has to forward it here.
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, REQUEST_TIED_CARD);
                        } else {
                            ((Activity) context).startActivityForResult(intent, REQUEST_TIED_CARD);
                        }
                    }
                });
    }

    /** Returns true when the result was the tied-card step's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TIED_CARD) return false;
        // A cancelled step, or one that returns no intent, still returns true but never calls the
        // listener.
        if (resultCode == Activity.RESULT_OK && data != null) {
            listener.onSuccess(data.getStringExtra("channelCode"), data.getStringExtra("protId"));
        }
        return true;
    }
}
