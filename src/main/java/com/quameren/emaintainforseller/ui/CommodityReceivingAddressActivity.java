/*
 * Lets the user view and edit their delivery address. onCreate binds the views and requests the
 * stored delivery details through ReceivingAddressLoadHandler. An area chosen in another screen
 * comes back through onActivityResult with request code 1 and is kept in address. saveAddress
 * saves the three text fields in UserPrefs first, and then, only when a loaded address exists,
 * sends the full address to the server, using the picked area or else the loaded one.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.UserOrderAdressInfo;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

public class CommodityReceivingAddressActivity extends BaseActivity {

    private ImageView backButton;

    /**
     * 收货人
     */
    EditText consigneeEdit;

    /**
     * 收货人手机号
     */
    EditText phoneEdit;

    /**
     * 收货地址
     */
    EditText addressInfoEdit;

    /**
     * 地区
     */
    TextView addressText;

    private RelativeLayout areaLayout;

    private Button saveButton;

    /**
     * address is built from the area picker result; selectedAddress is the loaded address, set by
     * ReceivingAddressLoadHandler.
     */
    UserOrderAdressInfo address;
    /**
     * Null until the load handler sets it; while it is null, saveAddress stops after the local
     * save.
     */
    UserOrderAdressInfo selectedAddress;

    /**
     * The back, area and save views share this one listener.
     */
    private View.OnClickListener clickListener = new ReceivingAddressClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        initViews();
        loadAddress();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.commodity_receiving_address_back);
        consigneeEdit = (EditText) findViewById(R.id.commodity_receiving_address_consignee_et);
        phoneEdit = (EditText) findViewById(R.id.commodity_receiving_address_ph_et);
        addressInfoEdit = (EditText) findViewById(R.id.commodity_receiving_address_info_et);
        areaLayout = (RelativeLayout) findViewById(R.id.area_consignee_lay);
        saveButton = (Button) findViewById(R.id.receiving_address_but);
        addressText = (TextView) findViewById(R.id.address_info);

        backButton.setOnClickListener(clickListener);
        areaLayout.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    private void loadAddress() {
        ApiService.SINGLETON.getDeliveryDetail(
                UserPrefs.getUserId(),
                new ReceivingAddressLoadHandler(this)
        );
    }

    /**
     * 保存用户信息
     */
    final void saveAddress() {

        // A field left empty gives null here, not an empty string, and that null is what gets
        // saved and sent.
        String consigneeName = null;
        String mobilePone = null;
        String postalAddress = null;

        if (!TextUtils.isEmpty(consigneeEdit.getText())) {
            consigneeName = consigneeEdit.getText().toString();
        }

        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            mobilePone = phoneEdit.getText().toString();
        }

        if (!TextUtils.isEmpty(addressInfoEdit.getText())) {
            postalAddress = addressInfoEdit.getText().toString();
        }

        // A non-empty area label is set again with its own text and switched to the dark colour
        // col3F4968.
        if (!TextUtils.isEmpty(addressText.getText())) {
            addressText.setText(addressText.getText().toString());
            addressText.setTextColor(getResources().getColor(R.color.col3F4968));
        }

        // The local save runs before the null check, so it happens even when no address has been
        // loaded.
        UserPrefs.saveConsignee(consigneeName, mobilePone, postalAddress);
        if (selectedAddress == null) {
            return;
        }

        // The area shown: the one picked here, else the loaded one.
        UserOrderAdressInfo shown = address != null ? address : selectedAddress;
        String areaId = null;
        // Only the province id is checked; the three ids are joined only to test for emptiness,
        // for example "11", "01" and "02" give "110102", and they are still sent separately.
        if (!TextUtils.isEmpty(shown.getProvinceId())) {
            areaId = shown.getProvinceId() + shown.getAreaCodeId() + shown.getCountyId();
        }

        if (TextUtils.isEmpty(areaId)) {
            // Without a province id the label returns to the grey placeholder, a toast asks for an
            // area, and no request is sent.
            addressText.setText("所在地区");
            addressText.setTextColor(getResources().getColor(R.color.col949DAE));
            ToastUtil.showMessage("请选择所在地区");
            return;
        } else {
            // Arguments are the user id, an empty string, the name, the phone, the province, area
            // and county ids, the street address, another empty string, and a
            // ReceivingAddressSaveHandler.
            ApiService.SINGLETON.replaceDeliveryAddress(UserPrefs.getUserId(), "", consigneeName, mobilePone,
                    shown.getProvinceId(), shown.getAreaCodeId(), shown.getCountyId(),
                    postalAddress, "", new ReceivingAddressSaveHandler(this));
        }
    }

    /**
     * 添加回调函数，获得返回信息，显示界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 判断请求码，看是哪儿返回的
            case 1:     // 地区
                String provinceId = data.getStringExtra("mProvinceId");
                String areaCodeId = data.getStringExtra("mAreasId");
                String countyId = data.getStringExtra("mCountiesId");
                String provinceName = data.getStringExtra("mProvinceName");
                String areaCodeName = data.getStringExtra("mAreasIdName");
                String countyName = data.getStringExtra("mCountiesIdName");

                // Each pick builds a new object that replaces any earlier pick, and copies in
                // whatever the three text fields hold at that moment.
                address = new UserOrderAdressInfo();
                address.setProvinceId(provinceId);
                address.setAreaCodeId(areaCodeId);
                address.setCountyId(countyId);
                address.setProvinceName(provinceName);
                address.setAreaCodeName(areaCodeName);
                address.setCountyName(countyName);

                if (!TextUtils.isEmpty(consigneeEdit.getText())) {
                    address.setConsigneeName(consigneeEdit.getText() + "");
                }
                if (!TextUtils.isEmpty(phoneEdit.getText())) {
                    address.setMobile(phoneEdit.getText() + "");
                }
                if (!TextUtils.isEmpty(addressInfoEdit.getText())) {
                    address.setPostalAddress(addressInfoEdit.getText() + "");
                }

                // The names are joined with no separator, so names A, B and C show as "ABC"; only
                // when the joined text is empty does the grey placeholder come back.
                String addr = provinceName + areaCodeName + countyName;
                if (addr.equals("")) {
                    addressText.setText("所在地区");
                    addressText.setTextColor(getResources().getColor(R.color.col949DAE));
                } else {
                    addressText.setText(addr);
                    addressText.setTextColor(getResources().getColor(R.color.col3F4968));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Both hooks are empty; setup happens in onCreate.
     */
    @Override
    public void initLayout() {

    }

    @Override
    public void initData() {

    }
}
