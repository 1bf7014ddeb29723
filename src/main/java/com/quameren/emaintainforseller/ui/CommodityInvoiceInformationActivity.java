/*
 * Lets the user pick an invoice type (none, unit, personal or VAT), an invoice content kind and an
 * invoice title, then hands the choice back to the calling activity as a result. initViews
 * restores the earlier choice from the extras invoiceType, invoiceCcontent and InvoiceEt. The
 * package-private select methods keep the check icons, label colors and the invoiceType and
 * invoiceContent fields in step. The confirm path returns the current selection, while the back
 * key returns either the values the screen was opened with or no invoice, always with RESULT_OK.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

public class CommodityInvoiceInformationActivity extends BaseActivity {
    private LinearLayout invoiceInfoLayout;
    private LinearLayout invoiceTypeLayout;
    private ImageView backView;
    private ImageView notInvoiceIcon;
    private ImageView unitIcon;
    private ImageView personIcon;
    private ImageView detailInvoiceIcon;
    private ImageView partsIcon;
    private ImageView carArticlesIcon;
    private ImageView taxIcon;
    private RelativeLayout notInvoiceLayout;
    private RelativeLayout unitLayout;
    private RelativeLayout personLayout;
    private RelativeLayout taxLayout;
    private RelativeLayout detailInvoiceLayout;
    private RelativeLayout partsLayout;
    private RelativeLayout carArticlesLayout;
    private TextView notInvoiceText;
    private TextView unitText;
    private TextView personText;
    private TextView taxText;
    private TextView detailInvoiceText;
    private TextView partsText;
    private TextView carArticlesText;
    private EditText invoiceInput;
    private Button confirmButton;
    /**
     * Holds the literal type label returned as the invoiceType extra; it starts as the no-invoice
     * label, which confirmInvoice and returnSavedInvoice treat as the case that needs no title.
     */
    private String invoiceType = "不开发票";
    // 发票内容类型 明细 配件 汽车用品
    private String invoiceContent;
    /**
     * One listener instance serves all nine clickable views bound in initViews.
     */
    private View.OnClickListener clickListener = new InvoiceClickListener(this);

    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_information);
        initViews();
    }

    /**
     * Binds the type rows, then the content rows, and attaches the shared listener before
     * restoring state, because the restore step may call performClick, which needs the listener in
     * place.
     */
    private void initViews() {
        // 第一块布局上的内容 发票类型
        notInvoiceLayout = (RelativeLayout) findViewById(R.id.commodity_not_invoice_lay);
        unitLayout = (RelativeLayout) findViewById(R.id.commodity_invoice_unit_lay);
        personLayout = (RelativeLayout) findViewById(R.id.commodity_invoice_persion_lay);
        taxLayout = (RelativeLayout) findViewById(R.id.commodity_invoice_added_value_tax_lay);

        notInvoiceIcon = (ImageView) findViewById(R.id.image_commodity_not_invoice);
        unitIcon = (ImageView) findViewById(R.id.image_invoice_unit);
        personIcon = (ImageView) findViewById(R.id.image_invoice_persion);
        backView = (ImageView) findViewById(R.id.commodity_invoice_information_back);
        taxIcon = (ImageView) findViewById(R.id.image_invoice_commodity_added_value_tax);

        notInvoiceText = (TextView) findViewById(R.id.commodity_not_invoice_tv);
        unitText = (TextView) findViewById(R.id.commodity_invoice_unit_tv);
        personText = (TextView) findViewById(R.id.commodity_invoice_persion_tv);
        taxText = (TextView) findViewById(R.id.commodity_invoice_added_value_tax_tv);

        invoiceInfoLayout = (LinearLayout) findViewById(R.id.invoice_info_lay);
        invoiceTypeLayout = (LinearLayout) findViewById(R.id.invoice_type_content_lay);

        // 第二块布局上的内容 发票内容
        detailInvoiceLayout = (RelativeLayout) findViewById(R.id.commodity_detail_invoice_lay);
        partsLayout = (RelativeLayout) findViewById(R.id.commodity_invoice_parts_lay);
        carArticlesLayout = (RelativeLayout) findViewById(R.id.commodity_car_articles_lay);

        detailInvoiceIcon = (ImageView) findViewById(R.id.image_commodity_detail_invoice);
        partsIcon = (ImageView) findViewById(R.id.image_commodity_invoice_parts);
        carArticlesIcon = (ImageView) findViewById(R.id.image_invoice_car_articles);

        detailInvoiceText = (TextView) findViewById(R.id.commodity_detail_invoice_tv);
        partsText = (TextView) findViewById(R.id.commodity_invoice_parts_tv);
        carArticlesText = (TextView) findViewById(R.id.commodity_car_articles_tv);
        invoiceInput = (EditText) findViewById(R.id.commodity_invoice_et);

        confirmButton = (Button) findViewById(R.id.nvoice_info_but);

        notInvoiceLayout.setOnClickListener(clickListener);
        unitLayout.setOnClickListener(clickListener);
        personLayout.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        taxLayout.setOnClickListener(clickListener);
        detailInvoiceLayout.setOnClickListener(clickListener);
        partsLayout.setOnClickListener(clickListener);
        carArticlesLayout.setOnClickListener(clickListener);
        // A missing or unrecognised type extra falls back to no invoice; the label match is exact,
        // so a type string with other spelling or extra spaces also lands there.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("invoiceType"))) {
            if ("单位".equals(getIntent().getStringExtra("invoiceType"))) {
                selectUnitInvoice();
            } else if ("个人".equals(getIntent().getStringExtra("invoiceType"))) {
                selectPersonInvoice();
            } else if ("增值税发票".equals(getIntent().getStringExtra("invoiceType"))) {
                selectVatInvoice();
            } else {
                // performClick runs the listener attached above at once, and selectNoInvoice then
                // sets the no-invoice state directly, whatever the listener did.
                notInvoiceLayout.performClick();
                selectNoInvoice();
            }
        } else {
            notInvoiceLayout.performClick();
            selectNoInvoice();
        }
        // The content kind is restored after the type and defaults to the detail kind when its
        // extra is empty or unrecognised; the key is spelled invoiceCcontent and must match the
        // caller's.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("invoiceCcontent"))) {
            if ("配件".equals(getIntent().getStringExtra("invoiceCcontent"))) {
                selectPartsContent();
            } else if ("汽车用品".equals(getIntent().getStringExtra("invoiceCcontent"))) {
                selectCarArticlesContent();
            } else {
                selectDetailContent();
                detailInvoiceLayout.performClick();
            }
        } else {
            selectDetailContent();
            detailInvoiceLayout.performClick();
        }
        // The earlier title is put back only when it is non-empty; otherwise the field keeps the
        // layout's initial text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("InvoiceEt"))) {
            invoiceInput.setText(getIntent().getStringExtra("InvoiceEt"));
        }
    }

    /**
     * 选择单位类型的发票
     */
    final void selectUnitInvoice() {
        // Each type method sets all four check icons and all four label colors, so one row looks
        // selected with colFF8463 and the rest use col949DAE; only selectNoInvoice hides the two
        // detail layouts, the other three show them.
        notInvoiceIcon.setVisibility(View.GONE);
        unitIcon.setVisibility(View.VISIBLE);
        personIcon.setVisibility(View.GONE);
        invoiceType = "单位";
        taxIcon.setVisibility(View.GONE);
        notInvoiceText.setTextColor(getResources().getColor(R.color.col949DAE));
        unitText.setTextColor(getResources().getColor(R.color.colFF8463));
        personText.setTextColor(getResources().getColor(R.color.col949DAE));
        taxText.setTextColor(getResources().getColor(R.color.col949DAE));
        invoiceInfoLayout.setVisibility(View.VISIBLE);
        invoiceTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 选择不开发票
     */
    final void selectNoInvoice() {
        notInvoiceIcon.setVisibility(View.VISIBLE);
        unitIcon.setVisibility(View.GONE);
        personIcon.setVisibility(View.GONE);
        taxIcon.setVisibility(View.GONE);
        invoiceType = "不开发票";
        notInvoiceText.setTextColor(getResources().getColor(R.color.colFF8463));
        unitText.setTextColor(getResources().getColor(R.color.col949DAE));
        personText.setTextColor(getResources().getColor(R.color.col949DAE));
        taxText.setTextColor(getResources().getColor(R.color.col949DAE));
        invoiceInfoLayout.setVisibility(View.GONE);
        invoiceTypeLayout.setVisibility(View.GONE);
    }

    /**
     * 选择个人发票
     */
    final void selectPersonInvoice() {
        notInvoiceIcon.setVisibility(View.GONE);
        unitIcon.setVisibility(View.GONE);
        personIcon.setVisibility(View.VISIBLE);
        taxIcon.setVisibility(View.GONE);
        invoiceType = "个人";
        notInvoiceText.setTextColor(getResources().getColor(R.color.col949DAE));
        unitText.setTextColor(getResources().getColor(R.color.col949DAE));
        personText.setTextColor(getResources().getColor(R.color.colFF8463));
        taxText.setTextColor(getResources().getColor(R.color.col949DAE));
        invoiceInfoLayout.setVisibility(View.VISIBLE);
        invoiceTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 选择增值税发票
     */
    final void selectVatInvoice() {
        notInvoiceIcon.setVisibility(View.GONE);
        unitIcon.setVisibility(View.GONE);
        personIcon.setVisibility(View.GONE);
        taxIcon.setVisibility(View.VISIBLE);
        invoiceType = "增值税发票";
        notInvoiceText.setTextColor(getResources().getColor(R.color.col949DAE));
        unitText.setTextColor(getResources().getColor(R.color.col949DAE));
        personText.setTextColor(getResources().getColor(R.color.col949DAE));
        taxText.setTextColor(getResources().getColor(R.color.colFF8463));
        invoiceInfoLayout.setVisibility(View.VISIBLE);
        invoiceTypeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 选择发票内容 明细
     */
    final void selectDetailContent() {

        // The content methods change only the three content rows and invoiceContent, leaving
        // invoiceType and the layout visibility alone, so type and content can be chosen in any
        // order.
        detailInvoiceIcon.setVisibility(View.VISIBLE);
        partsIcon.setVisibility(View.GONE);
        carArticlesIcon.setVisibility(View.GONE);
        detailInvoiceText.setTextColor(getResources().getColor(R.color.colFF8463));
        partsText.setTextColor(getResources().getColor(R.color.col949DAE));
        carArticlesText.setTextColor(getResources().getColor(R.color.col949DAE));
        invoiceContent = "明细";
    }

    /**
     * 选择发票内容 配件
     */
    final void selectPartsContent() {
        detailInvoiceIcon.setVisibility(View.GONE);
        partsIcon.setVisibility(View.VISIBLE);
        carArticlesIcon.setVisibility(View.GONE);
        detailInvoiceText.setTextColor(getResources().getColor(R.color.col949DAE));
        partsText.setTextColor(getResources().getColor(R.color.colFF8463));
        carArticlesText.setTextColor(getResources().getColor(R.color.col949DAE));
        invoiceContent = "配件";
    }

    /**
     * 选择发票内容 汽车用品
     */
    final void selectCarArticlesContent() {
        detailInvoiceIcon.setVisibility(View.GONE);
        partsIcon.setVisibility(View.GONE);
        carArticlesIcon.setVisibility(View.VISIBLE);
        detailInvoiceText.setTextColor(getResources().getColor(R.color.col949DAE));
        partsText.setTextColor(getResources().getColor(R.color.col949DAE));
        carArticlesText.setTextColor(getResources().getColor(R.color.colFF8463));
        invoiceContent = "汽车用品";
    }

    /**
     * 确认按钮
     */
    final void confirmInvoice() {
        // For any type other than no invoice, a title that is empty after trimming is rejected
        // with a toast and the screen stays open; the untrimmed text is what gets returned, so a
        // title of "  ABC " passes and comes back with its spaces.
        if (!invoiceType.equals("不开发票")) {
            if (!TextUtils.isEmpty(invoiceInput.getText().toString().trim())) {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(invoiceType)) {
                    intent.putExtra("invoiceType", invoiceType);
                    intent.putExtra("invoiceCcontent", invoiceContent);
                    intent.putExtra("InvoiceEt", invoiceInput.getText().toString());
                    setResult(RESULT_OK, intent);
                    CommodityInvoiceInformationActivity.this.finish();
                } else {
                    ToastUtil.show("请选择发票类型");
                }
            } else {
                ToastUtil.show("发票抬头不为空");
            }
        } else {
            // Choosing no invoice returns empty strings for content and title, whatever was typed
            // or selected before, so the caller gets no leftover values with that type.
            Intent intent = new Intent();
            intent.putExtra("invoiceType", "不开发票");
            intent.putExtra("invoiceCcontent", "");
            intent.putExtra("InvoiceEt", "");
            setResult(RESULT_OK, intent);
            CommodityInvoiceInformationActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default finish does not run; the
        // result sent instead depends on whether the screen was opened with a saved title.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("InvoiceEt"))) {
                returnSavedInvoice();
            } else {
                returnNoInvoice();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 不修改只返回
     */
    final void returnSavedInvoice() {
        // Returns the values the screen was opened with, not the current selection, unless the
        // user has switched to no invoice. For example, opened with type 单位 and title X, switching
        // to 个人 and pressing back returns 单位 and X, while switching to 不开发票 returns no invoice
        // with empty strings.
        if (!invoiceType.equals("不开发票")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("InvoiceEt"))) {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(invoiceType)) {
                    intent.putExtra("invoiceType", getIntent().getStringExtra("invoiceType"));
                    intent.putExtra("invoiceCcontent", getIntent().getStringExtra("invoiceCcontent"));
                    intent.putExtra("InvoiceEt", getIntent().getStringExtra("InvoiceEt").toString());
                    setResult(RESULT_OK, intent);
                    CommodityInvoiceInformationActivity.this.finish();
                } else {
                    ToastUtil.show("请选择发票类型");
                }
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("invoiceType", "不开发票");
            intent.putExtra("invoiceCcontent", "");
            intent.putExtra("InvoiceEt", "");
            setResult(RESULT_OK, intent);
            CommodityInvoiceInformationActivity.this.finish();
        }
    }

    /**
     * 当没有修改，直接返回时
     */
    final void returnNoInvoice() {
        // Used when the screen was opened without a saved title: any selection made here is
        // discarded and the same no-invoice result that confirmInvoice sends for that type is
        // returned.
        Intent intent = new Intent();
        intent.putExtra("invoiceType", "不开发票");
        intent.putExtra("invoiceCcontent", "");
        intent.putExtra("InvoiceEt", "");
        setResult(RESULT_OK, intent);
        CommodityInvoiceInformationActivity.this.finish();
    }
}
