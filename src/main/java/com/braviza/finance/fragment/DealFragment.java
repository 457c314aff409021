package com.braviza.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.base.BaseFragment;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.SakTickerResp;
import com.braviza.finance.data.response.tx.KLineResp;
import com.braviza.finance.view.ActionBar;
import com.braviza.finance.view.AreaView;

/**
 * Deal tab: guide price and K-line trend, plus the entries to buy, sell, express buy, borrow, the
 * SAK introduction and the messages.
 */
public class DealFragment extends BaseFragment {
    ActionBar actionBar;

    private TextView rateView;
    private TextView timeView;
    private AreaView trendView;

    private View buyView;
    private View sellView;
    private View buyExpressView;
    private View borrowView;
    private View knowSharkLayout;
    private View messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal, container, false);

        bindViews(view);
        // Views are bound first, because the action bar setup and the listeners both use them.
        setupActionBar();
        bindListeners();

        // The cached copies show at once; onResume then reloads both from the server.
        showTicker(BaseResponse.load(getActivity(), SakTickerResp.class));
        showKLine(BaseResponse.load(getActivity(), KLineResp.class));

        return view;
    }

    private void bindViews(View view) {
        actionBar = findView(view, R.id.action_bar);
        rateView = findView(view, R.id.rate);
        timeView = findView(view, R.id.time);
        trendView = findView(view, R.id.trend);
        buyView = findView(view, R.id.buy);
        sellView = findView(view, R.id.sell);
        buyExpressView = findView(view, R.id.buy_express);
        borrowView = findView(view, R.id.borrow);
        knowSharkLayout = findView(view, R.id.know_shark_layout);
        messageView = findView(view, R.id.message);
    }

    private void setupActionBar() {
        actionBar.setLeftVisible(View.INVISIBLE);
        actionBar.setTitle(R.string.deal);
        actionBar.setRightIcon(R.drawable.deal_refresh, new DealRefreshClickListener(this));
    }

    /**
     * optType 1 is buy/sell, 2 express buy, 3 borrow: the type the trading-hours check asks about.
     */
    private void bindListeners() {
        // Buy and sell share type 1; the boolean marks the buy entry.
        buyView.setOnClickListener(new TradingClickListener(this, 1, true));
        sellView.setOnClickListener(new TradingClickListener(this, 1, false));
        buyExpressView.setOnClickListener(new TradingClickListener(this, 2, false));
        borrowView.setOnClickListener(new TradingClickListener(this, 3, false));
        knowSharkLayout.setOnClickListener(new KnowSharkClickListener(this));
        messageView.setOnClickListener(new DealMessageClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the tab, not just the first show, so market data is reloaded
        // each time.
        loadMarket();
    }

    /**
     * Reloads the ticker and the K-line, both without the loading dialog.
     */
    void loadMarket() {
        SakApi.getSakTicker(getActivity(), false, new TickerLoadedCallback(this));
        TradeApi.loadKLine(getActivity(), new KLineLoadedCallback(this));
    }

    /**
     * A null ticker leaves the views unchanged, and so does one that arrives after the fragment
     * has left its activity.
     */
    void showTicker(SakTickerResp ticker) {
        if (ticker != null && isAdded()) {
            // The ticker value is turned into text with + "" before it fills the guide price
            // format.
            rateView.setText(String.format(getString(R.string.deal_guide_price), ticker.getTicker() + ""));
            timeView.setText(ticker.getTime(getActivity()));
        }
    }

    void showKLine(KLineResp kLine) {
        // A null K-line leaves the chart as it was.
        if (kLine != null) {
            trendView.setDataSource(kLine.getKLine());
        }
    }
}
