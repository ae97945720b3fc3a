/*
 * Shows the user's credit cards and first bank account in a pull-to-refresh list, and opens a
 * card's detail screen on tap. Cards are loaded from the server on lazy load, on each resume while
 * the session reports a bound state, and after a pull gesture. Each successful load refills the
 * cards list and hands it, with the bank account, to CardManagerAdapter. A scroll listener keeps
 * refreshEnabled in step with the list position, so a pull is accepted only at the top. The
 * pending request is disposed by its tag on pause.
 */
package com.lorsario.repay.activity.mainfragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.CreditCardInfoActivity;
import com.lorsario.repay.adapter.CardManagerAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.CardManagerFragmentBinding;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.CardManageResp;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.braveno.credittest.util.LogUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CardManageFragment extends BaseFragment
{
    private BaseActivity activity;
    private View rootView;
    private CardManagerFragmentBinding binding;
    private BankAccountEntity bankAccount;
    private List<RepayCreditCard> cards;
    private CardManagerAdapter adapter;
    /**
     * Read by the pull-to-refresh handler; it starts true and is rewritten by the scroll listener
     * whenever the scroll state changes.
     */
    private boolean refreshEnabled = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. When it is reused it is first detached
        // from its old parent, because a view can have only one parent and adding it again would
        // throw.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_manager, container, false);
            rootView = binding.getRoot();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug("PlanFragment", "onActivityCreated");
        // initViews runs once per fragment instance, since adapter is null only before the first
        // call; a reused rootView keeps its adapter and handler.
        if (adapter == null)
            initViews();
    }

    @Override
    protected void onAttachContext(Context context) {
        // The host must be a MainActivity; any other context fails this cast with
        // ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    protected void onLazyLoad() {
        loadCards();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the cards, but only while the session reports isBound.
        if (UserSession.getInstance().isBound()) {
            loadCards();
        }
    }

    private void initViews() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.barView.getLayoutParams();
        // barView must sit in a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams.
        params.height = getStatusBarHeight(activity);
        binding.barView.setLayoutParams(params);

        cards = new ArrayList<>();
        binding.storeHousePtrFrame.setLastUpdateTimeRelateObject(this);
        binding.storeHousePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1500 ms after the gesture; refreshComplete in either callback
                // of loadCards ends the header.
                frame.postDelayed(() -> refreshCards(), 1500);
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                if (manager instanceof LinearLayoutManager) {
                    // A pull may start only when item 0 is fully visible. For example, with item 2
                    // at the top this returns 2 and refreshEnabled becomes false.
                    int firstItemPosition = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    if (firstItemPosition == 0) {
                        refreshEnabled = true;
                    } else {
                        refreshEnabled = false;
                    }
                }
            }
        });

        adapter = new CardManagerAdapter();
        binding.list.setAdapter(adapter);
        adapter.setItems(cards);
        adapter.setOnItemClickListener(card -> {
            Intent i = new Intent(activity, CreditCardInfoActivity.class);
            // The card goes in as a Parcelable extra under creditCardEntity, so RepayCreditCard
            // instances must implement Parcelable or this cast throws.
            i.putExtra("creditCardEntity", (Parcelable) card);
            startActivity(i);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes whatever is registered under card_fragment_Get_cards, the tag loadCards gives
        // its BaseObserver.
        DisposableManager.getInstance().dispose("card_fragment_Get_cards");
    }

    private void refreshCards() {
        loadCards();
    }

    private void loadCards() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class).queryCardSystemV3(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<CardManageResp>(activity, "card_fragment_Get_cards",
                        true) {
                    @Override
                    protected void onHandleSuccess(CardManageResp resp, String msg) {
                        handleCards(resp, msg);
                    }

                    protected void handleCards(CardManageResp resp, String msg) {
                        binding.storeHousePtrFrame.refreshComplete();
                        // The bank account is replaced only when the response lists one, so an
                        // empty list keeps the previous account; only the first entry is used.
                        if (resp.getBankAccountEntitys() != null && resp.getBankAccountEntitys().size() > 0) {
                            bankAccount = resp.getBankAccountEntitys().get(0);
                        }
                        // The list is cleared even when the response carries no cards, so an empty
                        // response empties the adapter's items.
                        cards.clear();
                        if (resp.getCreditCardList() != null && resp.getCreditCardList().size() > 0) {
                            cards.addAll(resp.getCreditCardList());
                        }
                        refreshAdapter();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // The refresh header is ended on failure as well, before the base error
                        // handling runs.
                        binding.storeHousePtrFrame.refreshComplete();
                        super.onHandleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void refreshAdapter() {
        adapter.setBankAccount(bankAccount);
        adapter.setItems(cards);
    }
}
