/*
 * Lets the user spend a CNY amount to buy sak at a quoted rate, and lists recent express orders
 * below the form. onCreate finds the views, then initData reads the stored fee, fills the
 * commission text and starts the rate and order-list requests, and bindListeners attaches the
 * watcher and click handlers. The rate, fee rate and balance limit live in fields that the preview
 * and the submit check read later. showRate and showOrders redraw parts of the screen from
 * results.
 */
package com.braviza.finance.activity.deal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.request.tx.OrderListReq;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.data.response.tx.OrderListResp;
import com.braviza.finance.util.DensityUtils;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.util.NumberUtils;
import com.braviza.finance.view.ActionBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 购买sak
 * 
 */
public class BuyExpressActivity extends BaseActivity {

    ActionBar actionBar;

    private TextView rateView;
    EditText moneyInput;
    private TextView convertedNumberView;
    private TextView commissionView;
    EditText passwordInput;
    private TextView submitButton;
    private RelativeLayout moreLayout;
    private TableLayout orderTable;

    /**
     * The CNY price of one sak as last passed to showRate; it is 0 until then, which makes
     * computeSakNumber report 0.
     */
    private float rate;
    /**
     * The buy fee from the stored settings; 0 when none are stored, and calcFeeAmount then adds no
     * fee.
     */
    private float feeRate;
    /**
     * -1 until BalanceCallback stores the CNY balance. A negative limit turns off the balance
     * check in submitBuy; only values of 0 or more are enforced.
     */
    float balanceLimit = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_express);

        // Views are looked up first because initData and bindListeners both use actionBar and the
        // other fields.
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        rateView = findView(R.id.rate);
        moneyInput = findView(R.id.money_in_rmb);
        convertedNumberView = findView(R.id.number);
        commissionView = findView(R.id.commission);
        passwordInput = findView(R.id.password);
        submitButton = findView(R.id.submit);
        moreLayout = findView(R.id.more);
        orderTable = findView(R.id.table);
    }

    private void initData() {
        actionBar.setTitle(R.string.deal_buy_express);

        SettingResp setting = SettingResp.load(this);
        if (setting != null) {
            feeRate = setting.getBuyFee();
            // The fraction is multiplied by 100 and concatenated as a float, so a fee of 0.5 shows
            // as 50.0%.
            commissionView.setText(feeRate * 100 + "%");
        }

        loadRate();
        loadOrderList();
    }

    private void bindListeners() {
        actionBar.setLeftListener(new BuyExpressBackListener(this));
        actionBar.setRightIcon(R.drawable.deal_refresh, new BuyRefreshListener(this));
        moneyInput.addTextChangedListener(new BuyAmountWatcher(this));
        submitButton.setOnClickListener(new BuyMoneyClickListener(this));
        moreLayout.setOnClickListener(new OpenExpressOrderListListener(this));
    }

    /**
     * Keeps the rate for later previews and recomputes the converted amount at once, so a new rate
     * shows without the user editing the amount.
     */
    void showRate(float rate) {
        this.rate = rate;
        String str = String.format(getString(R.string.deal_rate), (rate + ""));
        rateView.setText(str);
        updateConvertedNumber();
    }

    final void updateConvertedNumber() {
        String number = computeSakNumber();
        String str = String.format(getString(R.string.pay_convert_to_sak), number);
        convertedNumberView.setText(str);
    }

    /**
     * An empty field counts as 0 CNY, and a rate of 0 or below yields 0 instead of dividing. For
     * example 100 CNY at rate 8 gives 12.5, whose string form then goes to
     * NumberUtils.truncateDecimal with 4.
     */
    private String computeSakNumber() {
        String text = moneyInput.getText().toString();
        float rmb = 0;
        if (!TextUtils.isEmpty(text)) {
            rmb = NumberUtils.parseAmount(this, text);
        }
        float number = 0;
        if (rate > 0) {
            number = rmb / rate;
        }
        String result = number + "";
        result = NumberUtils.truncateDecimal(result, 4);
        return result;
    }

    final void loadRate() {
        SakApi.getSakRate(this, true, new SakRateCallback(this));
    }

    /**
     * The total the buy would cost with the fee added: 100 at a fee rate of 0.01 gives about 101.
     */
    private float calcFeeAmount(String textValue) {
        float amount = NumberUtils.parseAmount(this, textValue);
        return amount * (1 + feeRate);
    }

    /**
     * The check uses the fee-inclusive total, so with balanceLimit 100 and a fee rate of 0.01 an
     * entry of 100 is refused here while 99 (about 99.99) is sent.
     */
    void submitBuy(String textValue, String password) {
        if (balanceLimit >= 0f && calcFeeAmount(textValue) > balanceLimit) {
            // 余额不足
            DialogUtils.showToastRes(this, R.string.deal_no_money);
        } else {
            TradeApi.placeSimpleOrder(this, textValue, password, new BuyResultCallback(this));
        }
    }

    final void loadBalance() {
        TradeApi.loadBalance(this, new BalanceCallback(this));
    }

    /**
     * Always asks for page 1 of the express order type; the result goes to BuyOrderListCallback.
     */
    final void loadOrderList() {
        TradeApi.loadOrderList(this, OrderListReq.TYPE_EXPRESS, 1, false,
                new BuyOrderListCallback(this));
    }

    /**
     * Walks the children from the end so removing one does not shift the index of those not yet
     * visited; the header row with id title_row stays. Every child is cast to TableRow, so the
     * table must hold only rows.
     */
    private void clearOrderRows() {
        for (int i = orderTable.getChildCount() - 1; i >= 0; i--) {
            TableRow row = (TableRow) orderTable.getChildAt(i);
            if (row.getId() != R.id.title_row) {
                // 保留标题
                orderTable.removeView(row);
            }
        }
    }

    /**
     * Replaces all data rows with the orders in the response; a null response, data or list leaves
     * only the header.
     */
    void showOrders(OrderListResp response) {
        clearOrderRows();

        if (response != null && response.data != null && response.data.list != null) {
            for (OrderListResp.Order o : response.data.list) {
                addOrderRow(o);
            }
        }
    }

    /**
     * Null entries are skipped. The addView order below sets the columns: status, locked CNY,
     * price, sak number, cny_jine, then creation time, each 90dp wide.
     */
    private void addOrderRow(OrderListResp.Order order) {
        if (order == null) {
            return;
        }

        TableRow row = new TableRow(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int paddingH = DensityUtils.dp2px(this, 20);
        int paddingV = DensityUtils.dp2px(this, 10);
        row.setPadding(paddingH, paddingV, paddingH, paddingV);
        row.setBackgroundColor(Color.WHITE);

        int textColor;
        if (order.is_cancelled) {
            textColor = getResources().getColor(R.color.common_semi_trans_black);
        } else {
            textColor = getResources().getColor(R.color.deal_history_sell);
        }

        TableRow.LayoutParams params = new TableRow.LayoutParams(DensityUtils.dp2px(this, 90),
                TableLayout.LayoutParams.WRAP_CONTENT);

        row.addView(createCell(order.status, textColor), params);
        row.addView(createCell(order.cny_lock, textColor), params);
        row.addView(createCell(order.price, textColor), params);
        row.addView(createCell(order.sak_number, textColor), params);
        row.addView(createCell(order.cny_jine, textColor), params);

        Calendar time = Calendar.getInstance();
        // created is read as seconds since the epoch; multiplying by 1000L does the arithmetic in
        // long, so a large int value cannot overflow.
        time.setTimeInMillis(order.created * 1000L);
        // The newline in the pattern puts date and time on two lines in one cell; the device's
        // default locale and time zone apply.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        String timeTxt = format.format(time.getTime());

        row.addView(createCell(timeTxt, textColor), params);

        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        int rowMargin = DensityUtils.dp2px(this, 1);
        // Leaves a 1dp gap above each row.
        rowParams.topMargin = rowMargin;

        orderTable.addView(row, rowParams);
    }

    /**
     * setTextSize with a bare float uses scaled pixels, so 16 follows the user's font scale.
     */
    private TextView createCell(String text, int textColor) {
        TextView cell = new TextView(this);
        cell.setText(text);
        cell.setTextColor(textColor);
        float textSize = 16;
        cell.setTextSize(textSize);

        return cell;
    }
}
