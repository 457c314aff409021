/*
 * Builds and sends the app's trade, loan, order and file requests through HttpManager's shared
 * instance, each to a fixed endpoint with its own request object and response class. Every request
 * gets a small wrapper callback from this package that forwards the result to the caller's
 * ResultCallback, and for some responses saves it first. checkLoanStatus chains loadLoanInfo with
 * LoanStatusCallback to open a screen or a dialog, and showMessageDialog provides the one-button
 * dialog that path uses.
 */
package com.braviza.finance.api;

import android.content.Context;
import android.text.TextUtils;

import com.braviza.finance.R;
import com.braviza.finance.data.request.tx.CancelOrderReq;
import com.braviza.finance.data.request.tx.DownloadFileReq;
import com.braviza.finance.data.request.tx.IsTradingHourReq;
import com.braviza.finance.data.request.tx.LoanInvestReq;
import com.braviza.finance.data.request.tx.LoanRequestReq;
import com.braviza.finance.data.request.tx.OrderListReq;
import com.braviza.finance.data.request.tx.PlaceOrderReq;
import com.braviza.finance.data.request.tx.UploadFileReq;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.BalanceResp;
import com.braviza.finance.data.response.tx.ExpertMessageResp;
import com.braviza.finance.data.response.tx.IsTradingHourResp;
import com.braviza.finance.data.response.tx.KLineResp;
import com.braviza.finance.data.response.tx.LoanInfoResp;
import com.braviza.finance.data.response.tx.LoanInvestInfoResp;
import com.braviza.finance.data.response.tx.OrderListResp;
import com.braviza.finance.data.response.tx.UploadFileResp;
import com.braviza.finance.http.HttpManager;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.util.StorageUtil;
import com.braviza.finance.view.PromptDialog;

import java.io.File;

public class TradeApi extends BaseApi
{
    public static void loadKLine(Context context, ResultCallback resultCallback)
    {
        // GET with no parameters; the false flag fills the same argument slot that loadOrderList
        // sets from its showLoading parameter, and KLineCallback saves the response before the
        // caller sees it.
        HttpManager.getInstance().get(context, "https://lc.trade.example/tx/kline.do", null, KLineResp.class, false, new KLineCallback(context, resultCallback));
    }

    public static void uploadFile(Context context, String profilePhoto, ResultCallback resultCallback)
    {
        // If the path is null or empty, or the file does not exist, no request is made and
        // resultCallback is never called.
        if (!TextUtils.isEmpty(profilePhoto))
        {
            File file = new File(profilePhoto);

            if (file.exists())
            {
                UploadFileReq uploadFileReq = new UploadFileReq(file);
                HttpManager.getInstance().post(context, "https://lc.trade.example/tx/uploadFile.do", uploadFileReq, UploadFileResp.class, new UploadFileCallback(resultCallback));
            }
        }
    }

    public static void requestLoan(Context context, String idCardCover, String idCardBack, String generalPhoto, ResultCallback resultCallback)
    {
        // The three image values are sent as given; nothing here checks them or uploads files.
        LoanRequestReq loanRequestReq = new LoanRequestReq(idCardCover, idCardBack, generalPhoto);
        // Passes true in the flag slot, where loadKLine and loadBalance pass false.
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/loanRequest.do", loanRequestReq, BaseResponse.class, true, new LoanRequestCallback(resultCallback));
    }

    public static void loadLoanInfo(Context context, ResultCallback resultCallback)
    {
        // No request body; the response is parsed as LoanInfoResp, which LoanStatusCallback later
        // casts to.
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/loanInfo.do", null, LoanInfoResp.class, true, new LoanInfoCallback(resultCallback));
    }

    public static void checkLoanStatus(Context context)
    {
        // LoanStatusCallback is wrapped by LoanInfoCallback inside loadLoanInfo, so its onSuccess
        // runs through BaseApi.dispatchResponse and chooses LoanActivity, this class's message
        // dialog or LoanInvestActivity by status.
        TradeApi.loadLoanInfo(context, new LoanStatusCallback(context));
    }

    /**
     * Shows a prompt with only an OK button; touches outside are ignored, and the OK click handled
     * by MessageDismissClickListener dismisses it.
     */
    public static void showMessageDialog(Context context, String message)
    {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setContent(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setShowCancel(false);
        dialog.setSureText(context.getString(R.string.ok));
        // The listener keeps a reference to this same dialog so it can dismiss it.
        dialog.setSureListener(new MessageDismissClickListener(dialog));
        dialog.show();
    }

    public static void downloadFile(Context context, String path, ResultCallback resultCallback)
    {
        DownloadFileReq req = new DownloadFileReq(path);
        // Uses HttpManager.download rather than post, and no destination path is given here.
        HttpManager.getInstance().download(context, "https://lc.trade.example/tx/downloadFile.do", req, new DownloadFileCallback(resultCallback));
    }

    /**
     * Returns "" for a null or empty name; otherwise the storage directory path with the name
     * appended directly, e.g. "a.pdf" becomes that directory string followed by "a.pdf", with no
     * separator added here.
     */
    public static String resolveFilePath(Context context, String fileName)
    {
        String filePath = "";

        if (!TextUtils.isEmpty(fileName))
        {
            filePath = StorageUtil.getFileDirPath(context) + fileName;
        }

        return filePath;
    }

    public static void loadBalance(Context context, ResultCallback resultCallback)
    {
        // A POST with no body, unlike loadKLine's GET; BalanceCallback saves the BalanceResp
        // before forwarding it.
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/balance.do", null, BalanceResp.class, false, new BalanceCallback(context, resultCallback));
    }

    public static void checkTradingHour(Context context, int optType, ResultCallback resultCallback)
    {
        // optType is wrapped unchanged in IsTradingHourReq and sent as a GET.
        IsTradingHourReq req = new IsTradingHourReq(optType);
        HttpManager.getInstance().get(context, "https://lc.trade.example/tx/isTradingHours.do", req, IsTradingHourResp.class, new IsTradingHourCallback(resultCallback));
    }

    /**
     * Sends a full order with type, number and price. placeSimpleOrder posts to the same endpoint
     * with only the loan amount and password.
     */
    public static void placeOrder(Context context, int type, String sakNumber, String sakPrice, String payPassword, ResultCallback resultCallback)
    {
        // sakNumber and sakPrice travel as strings; no parsing or range check happens here.
        PlaceOrderReq req = new PlaceOrderReq(type, sakNumber, sakPrice, payPassword);
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/placeOrder.do", req, BaseResponse.class, new PlaceOrderCallback(resultCallback));
    }

    public static void placeSimpleOrder(Context context, String loanAmount, String payPassword, ResultCallback resultCallback)
    {
        // The two-argument PlaceOrderReq constructor builds the amount-and-password form of the
        // same order request.
        PlaceOrderReq req = new PlaceOrderReq(loanAmount, payPassword);
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/placeOrder.do", req, BaseResponse.class, new SimplePlaceOrderCallback(resultCallback));
    }

    public static void cancelOrder(Context context, int type, String orderId, ResultCallback resultCallback)
    {
        CancelOrderReq req = new CancelOrderReq(type, orderId);
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/cancelOrder.do", req, BaseResponse.class, new CancelOrderCallback(resultCallback));
    }

    public static void loadOrderList(Context context, int type, int page, boolean showLoading, ResultCallback resultCallback)
    {
        OrderListReq req = new OrderListReq(type, page);
        // type and page are sent in OrderListReq, and showLoading is passed through to
        // HttpManager's flag argument.
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/orderList.do", req, OrderListResp.class, showLoading, new OrderListCallback(resultCallback));
    }

    public static void investLoan(Context context, int type, ResultCallback resultCallback)
    {
        LoanInvestReq loanInvestReq = new LoanInvestReq(type);
        // type is wrapped in LoanInvestReq unchanged, and the reply is a plain BaseResponse.
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/loanInvestRequest.do", loanInvestReq, BaseResponse.class, new LoanInvestCallback(resultCallback));
    }

    public static void repayLoan(Context context, ResultCallback resultCallback)
    {
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/loanRepayment.do", null, BaseResponse.class, new LoanRepaymentCallback(resultCallback));
    }

    public static void loadLoanInvestInfo(Context context, ResultCallback resultCallback)
    {
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/loanInvestInfo.do", null, LoanInvestInfoResp.class, new LoanInvestInfoCallback(resultCallback));
    }

    public static void loadExpertMessages(Context context, ResultCallback resultCallback)
    {
        // ExpertMessageCallback saves the ExpertMessageResp with the Context before the caller
        // receives it.
        HttpManager.getInstance().post(context, "https://lc.trade.example/tx/message.do", null, ExpertMessageResp.class, new ExpertMessageCallback(context, resultCallback));
    }
}
