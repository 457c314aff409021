/*
 * A combined buy and sell form for sak: the user enters a unit price and count, sees the total and
 * commission, and submits with a password, while a table lists that side's orders. The checked tab
 * decides the mode; switchMode relabels the form and shows that side's list, held in buyOrders or
 * sellOrders until a refresh. buy and sell check buyLimit and sakLimit, which stay -1 until set,
 * then send the order through TradeApi. Order rows carry ids 10001 and 10002 and the Order as a
 * tag, which cancelOrder and updateCancelledRow use to mark a row cancelled in place.
 */
package com.braviza.finance.activity.deal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.request.tx.OrderListReq;
import com.braviza.finance.data.request.tx.PlaceOrderReq;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.data.response.tx.OrderListResp;
import com.braviza.finance.util.DensityUtils;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.util.NumberUtils;
import com.braviza.finance.view.PromptDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 买入/卖出sak
 * 
 */
public class DealActivity extends BaseActivity {

    private Button leftButton;
    private Button rightButton;

    RadioButton buyTab;
    private RadioButton sellTab;

	private TextView unitPriceLabel;
    EditText unitPriceInput;

	private TextView countLabel;
    EditText countInput;

	private TextView totalPriceView;
	private TextView commissionView;
    EditText passwordInput;
    private TextView dealButton;

    private RelativeLayout moreLayout;
    private TableLayout orderTable;

    /**
     * Fee fractions from the stored settings; both stay 0 when none are stored, so estimates then
     * equal the bare total.
     */
    private float buyFee;
    private float sellFee;

    /**
     * -1 means the limit is not known yet; buy and sell skip their checks while it is negative.
     */
    float buyLimit = -1;
    /**
     * The sak the user holds; sell refuses a count above it once it is 0 or more.
     */
    float sakLimit = -1;

    /**
     * The last order list for each side; loadOrders redraws these without a request unless refresh
     * is true.
     */
    OrderListResp buyOrders;
    OrderListResp sellOrders;

    /**
     * Read from the canDeal intent extra, default true; when false the inputs are read-only and
     * the deal button is disabled.
     */
    private boolean canDeal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deal);

        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        leftButton = findView(R.id.actionbar_left_btn);
        rightButton = findView(R.id.actionbar_right_btn);

        buyTab = findView(R.id.tab_buy);
        sellTab = findView(R.id.tab_sell);

        unitPriceLabel = findView(R.id.unit_price_label);
        unitPriceInput = findView(R.id.unit_price);

        countLabel = findView(R.id.count_label);
        countInput = findView(R.id.count);

        totalPriceView = findView(R.id.price);

        commissionView = findView(R.id.commission);

        passwordInput = findView(R.id.password);
        dealButton = findView(R.id.deal);

        moreLayout = findView(R.id.more);

        orderTable = findView(R.id.table);
    }

    private void initData() {
        canDeal = getIntent().getBooleanExtra("canDeal", true);
        if (!canDeal) {
            // 不允许交易
            unitPriceInput.setKeyListener(null);
            countInput.setKeyListener(null);
            dealButton.setEnabled(false);
            dealButton.setBackgroundResource(R.drawable.common_button_press_shape_round);
        }

        SettingResp setting = SettingResp.load(this);
        if (setting != null) {
            buyFee = setting.getBuyFee();
            sellFee = setting.getSellFee();
        }
        // Draws the total once at start, before any watcher is attached, so the label is filled
        // even while the fields are empty.
        updateTotalPrice();

    }

    private void bindListeners() {
        leftButton.setOnClickListener(new DealBackListener(this));
        setRightAction(R.drawable.deal_refresh, new RefreshClickListener(this));
        buyTab.setOnCheckedChangeListener(new BuyCheckedListener(this));
        sellTab.setOnCheckedChangeListener(new SellCheckedListener(this));
        moreLayout.setOnClickListener(new OpenOrderListListener(this));
        unitPriceInput.addTextChangedListener(new PriceInputWatcher(this));
        countInput.addTextChangedListener(new CountInputWatcher(this));
        dealButton.setOnClickListener(new DealSubmitListener(this));

        // The tab is checked after its listener is attached, so the initial mode change reaches
        // BuyCheckedListener or SellCheckedListener.
        boolean isBuy = getIntent().getBooleanExtra("isBuy", true);
        if (isBuy) {
            buyTab.setChecked(true);
        } else {
            sellTab.setChecked(true);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first. The text is cleared and the background made transparent so only the icon shows.
     */
    public void setRightAction(int drawableId, View.OnClickListener listener) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightButton.setCompoundDrawables(null, null, drawable, null);
        rightButton.setText("");
        rightButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(listener);
    }

    public void startRefreshAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.deal_refresh);
        // A linear interpolator runs the animation at an even rate instead of easing at each end.
        animation.setInterpolator(new LinearInterpolator());
        rightButton.startAnimation(animation);
    }

    public void stopRefreshAnimation() {
        rightButton.clearAnimation();
    }

    private float parseAmount(EditText text) {
        String price = text.getText().toString();

        return NumberUtils.parseAmount(this, price);
    }

    /**
     * The product of the two fields as parsed by NumberUtils.parseAmount: price 2.5 and count 4
     * give 10.
     */
    private float calcTotalPrice() {
        return parseAmount(unitPriceInput) * parseAmount(countInput);
    }

    final void updateTotalPrice() {
        float totalPrice = calcTotalPrice();
        String text = String.format(getString(R.string.deal_total_price), totalPrice);
        totalPriceView.setText(text);
    }

    /**
     * Adds the side's fee to the total: price 2, count 10 and buyFee 0.01 give about 20.2 for a
     * buy.
     */
    private float calcEstimate(boolean buy) {
        float totalPrice = calcTotalPrice();
        return (buy ? 1 + buyFee : 1 + sellFee) * totalPrice;
    }

    /**
     * Hints are set before the canDeal check so the out-of-service hint overrides both fields in
     * either mode. The final loadOrders reads the cache, so a side whose list is already held in
     * buyOrders or sellOrders is redrawn without a request.
     */
    final void switchMode(boolean isBuy) {
        if (isBuy) {
            unitPriceLabel.setText(R.string.deal_buy_unit_price);
            unitPriceInput.setHint(R.string.deal_buy_unit_price_hint);
            countLabel.setText(R.string.deal_buy_count_2);
            countInput.setHint(R.string.deal_buy_count_hint);
            dealButton.setText(R.string.deal_buy);

            commissionView.setText(buyFee * 100 + "%");
        } else {
            unitPriceLabel.setText(R.string.deal_sell_unit_price);
            unitPriceInput.setHint(R.string.deal_sell_unit_price_hint);
            countLabel.setText(R.string.deal_sell_count_2);
            countInput.setHint(R.string.deal_sell_count_hint);
            dealButton.setText(R.string.deal_sell);

            commissionView.setText(sellFee * 100 + "%");
        }
        // 不允许交易
        if (!canDeal) {
            unitPriceInput.setHint(R.string.deal_out_of_service_hint);
            countInput.setHint(R.string.deal_out_of_service_hint);
        }
        loadOrders(isBuy, false);
    }

    /**
     * Null orders are skipped. Columns run: action, status, frozen amount, price, sak number,
     * cny_jine, creation time, each 90dp wide.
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

        TextView op;
        // Only cancelable orders show the cancel text and the rest show a dash, though every
        // action cell gets the same id, tag and listener.
        if (order.can_cancel) {
            op = createCell(getString(R.string.deal_column_cancel), textColor);
        } else {
            op = createCell("-", textColor);
        }
        // Every row reuses the ids 10001 and 10002, so updateCancelledRow searches each row on its
        // own and tells rows apart by comparing the action view itself.
        op.setId(10001);
        // The tag lets cancelOrder recover the Order from the clicked view.
        op.setTag(order);
        op.setOnClickListener(cancelClickListener);
        row.addView(op, params);

        TextView status = createCell(order.status, textColor);
        status.setId(10002);
        row.addView(status, params);
        // 买单冻结人民币，卖单冻结SAK
        row.addView(createCell(order.opt_type == OrderListReq.TYPE_BUY ? order.cny_lock : order.sak_lock, textColor), params);
        row.addView(createCell(order.price, textColor), params);
        row.addView(createCell(order.sak_number, textColor), params);
        row.addView(createCell(order.cny_jine, textColor), params);

        Calendar time = Calendar.getInstance();
        // created is treated as seconds and multiplied by 1000L, so the millisecond value is
        // computed as a long.
        time.setTimeInMillis(order.created * 1000L);
        // The newline splits date and time onto two lines in the cell, formatted in the default
        // locale and time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        String timeTxt = format.format(time.getTime());

        row.addView(createCell(timeTxt, textColor), params);

        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        int rowMargin = DensityUtils.dp2px(this, 1);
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

    /**
     * Iterates from the last child so removals do not shift children not yet visited, and keeps
     * the header row; each child is cast to TableRow.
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
     * One listener instance serves every action cell; onClick receives the clicked view, which
     * identifies the row.
     */
    private View.OnClickListener cancelClickListener = new DealCancelClickListener(this);

    /**
     * Changes the flags on the Order object itself, so any later addOrderRow for that same object
     * draws it as cancelled with a dash. A view without an Order tag is ignored.
     */
    void cancelOrder(View view) {
        OrderListResp.Order order = (OrderListResp.Order) view.getTag();
        if (order != null) {
            order.can_cancel = false;
            order.is_cancelled = true;

            TextView cancel = (TextView) view;
            cancel.setText("-");

            int cancelledColor = getResources().getColor(R.color.common_semi_trans_black);
            updateCancelledRow(view, cancelledColor);
        }
    }

    /**
     * Scans the data rows for the one whose 10001 child is the clicked view, greys every TextView
     * in it, sets the 10002 status cell to deal_status_wait, and stops at that first match.
     */
    private void updateCancelledRow(View cancel, int cancelledColor) {
        for (int i = 0; i < orderTable.getChildCount(); i++) {
            TableRow row = (TableRow) orderTable.getChildAt(i);
            if (row.getId() == R.id.title_row) {
                continue;
            }

            View view = row.findViewById(10001);
            if (view == cancel) {
                // 查找到本行
                for (int j = 0; j < row.getChildCount(); j++) {
                    View c = row.getChildAt(j);
                    if (c instanceof TextView) {
                        ((TextView) c).setTextColor(cancelledColor);

                        if (c.getId() == 10002) {
                            // 状态
                            ((TextView) c).setText(R.string.deal_status_wait);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds a prompt with cancel and OK texts; both listeners receive the dialog, and the confirm
     * listener also gets the order and the clicked cell.
     */
    void showCancelDialog(final Context context, final View cancel, final OrderListResp.Order order) {
        final PromptDialog dialog = new PromptDialog(context);
        dialog.setContent(context.getString(R.string.deal_cancel_query));

        dialog.setCancelText(context.getString(R.string.cancel));
        dialog.setCancelListener(new DealDismissListener(this, dialog));

        dialog.setSureText(context.getString(R.string.ok));
        dialog.setSureListener(new DealCancelConfirmListener(this, dialog, order, cancel));

        dialog.show();
    }

    final void loadAccountInfo() {
        TradeApi.loadBalance(this, new DealBalanceCallback(this));
    }

    /**
     * The estimate is recomputed from the price and count fields, not from the number and price
     * arguments. With buyLimit 100, price 10, count 10 and buyFee 0.01, the estimate of about 101
     * is refused with deal_no_money and no order is sent.
     */
    void buy(String number, String price, String password) {
        if (buyLimit >= 0f && calcEstimate(true) > buyLimit) {
            // 余额不足
            DialogUtils.showToastRes(this, R.string.deal_no_money);
        } else {
            TradeApi.placeOrder(this, PlaceOrderReq.TYPE_BUY, number, price, password,
                    new DealBuyCallback(this));
        }

    }

    /**
     * Like buy, the check is skipped while sakLimit is -1 (balance not loaded); the server checks too.
     */
    final void sell(String number, String price, String password) {
        // sell compares the bare count with sakLimit and adds no fee: with sakLimit 5, a count of
        // 6 shows deal_no_sak and returns before any request.
        float actualSak = NumberUtils.parseAmount(this, number);
        if (sakLimit >= 0f && actualSak > sakLimit) {
            DialogUtils.showToastRes(this, R.string.deal_no_sak);
            return;
        }

        TradeApi.placeOrder(this, PlaceOrderReq.TYPE_SELL, number, price, password,
                new DealSellCallback(this));
    }

    /**
     * Both sides ask for page 1 with the false flag; refresh set to true bypasses the cached list
     * and fetches it again.
     */
    void loadOrders(boolean isBuy, boolean refresh) {
        if (isBuy) {
            // 买入
            if (buyOrders != null && !refresh) {
                showOrders(buyOrders);
            } else {
                TradeApi.loadOrderList(this, OrderListReq.TYPE_BUY, 1, false,
                        new DealBuyOrdersCallback(this));
            }
        } else {
            // 卖出
            if (sellOrders != null && !refresh) {
                showOrders(sellOrders);
            } else {
                TradeApi.loadOrderList(this, OrderListReq.TYPE_SELL, 1, false,
                        new DealSellOrdersCallback(this));
            }
        }
    }

    /**
     * Clears the data rows, then adds one row per order; a null response, data or list leaves only
     * the header.
     */
    void showOrders(OrderListResp response) {
        clearOrderRows();

        if (response != null && response.data != null && response.data.list != null) {
            for (OrderListResp.Order o : response.data.list) {
                addOrderRow(o);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any request code with RESULT_OK reloads the checked side's list with refresh set to
        // true, bypassing its cache.
        if (resultCode == RESULT_OK) {
            loadOrders(buyTab.isChecked(), true);
        }
    }
}
