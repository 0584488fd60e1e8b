/*
 * Non-cancelable dialog that offers a list of SdkType pay options with the product name and price.
 * Tapping a row copies that option's discount into the shared PayParams and calls its IPay.pay.
 * The cancel text removes the cached dialog through CKCache and reports result 11. Layout, views
 * and styles are all resolved by resource name at runtime.
 */
package com.ck.sdk.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;
import com.ck.sdk.utils.CKCache;
import com.ck.sdk.utils.LogUtil;
import com.ck.sdk.utils.UniR;

import java.util.List;

public class InternaDialog extends AlertDialog {
	private Context mContext;
	private List<SdkType> sdkTypes;
	private PayParams params;
	
	public InternaDialog(Context context,List<SdkType> _sdkTypes,PayParams _params) {
		super(context,UniR.getStyleId("ck_ckall_dialogstyle"));
		setCancelable(false);
		mContext =context;
		this.sdkTypes = _sdkTypes;
		this.params = _params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(CKSDK.getInstance().getContext().getResources().getIdentifier("ck_ckall_internat_dialog", "layout",CKSDK.getInstance().getContext().getPackageName()));
		ListView lv = (ListView) findViewById(CKSDK.getInstance().getContext().getResources().getIdentifier("ck_lv", "id", CKSDK.getInstance().getContext().getPackageName()));
		TextView btncancel = (TextView) findViewById(CKSDK.getInstance().getContext().getResources().getIdentifier("ck_cancel", "id", CKSDK.getInstance().getContext().getPackageName()));
		TextView goodsPrice = (TextView) findViewById(CKSDK.getInstance().getContext().getResources().getIdentifier("tv_goods_price_val", "id", CKSDK.getInstance().getContext().getPackageName()));
		// The price is kept in hundredths of a yuan: 650 shows as "￥6.5元". The float is printed as
		// is, so no trailing zero is added.
		float price = params.getPrice() / 100f;
		goodsPrice.setText("￥"+price+"元");
		TextView goodsdec = (TextView) findViewById(CKSDK.getInstance().getContext().getResources().getIdentifier("tv_goods_dec_val", "id", CKSDK.getInstance().getContext().getPackageName()));
		goodsdec.setText(params.getProductName());
		LogUtil.iT("productname", params.getProductName());
		btncancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			    CKCache.getInstance().removeInternatDialog();
				CKSDK.getInstance().onResult(11, "取消支付");
			}
		});
		lv.setAdapter(new GridViewAdapter(mContext, sdkTypes));
	}

	/**
	 * Adapter over the pay options. The position doubles as the item id.
	 */
	class GridViewAdapter extends BaseAdapter {
		private Context context;
		private List<SdkType> sdkTypes;
		public GridViewAdapter(Context context,
				List<SdkType> collection) {
			this.context = context;
			this.sdkTypes = collection;
		}

		@Override
		public int getCount() {
			return sdkTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return sdkTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			// A recycled row is reused, and its text, badge visibility and click listener are all
			// reset below, so no stale state carries over.
			if (convertView == null) {
				//进入相应的布局
				v=LayoutInflater.from(context).inflate(UniR.getLayoutId("ck_ckall_listview_item"), parent, false);
			} else {
				v=convertView;
			}
			TextView tv = (TextView) v.findViewById(UniR.getViewID("ck_pay_type"));
			TextView tvDiscount = (TextView) v.findViewById(UniR.getViewID("ck_pay_discount"));
			final SdkType it = (SdkType) getItem(position);
			tv.setText(it.getIntNameId());
			// The badge appears only for online options with 0 < discount < 1. A discount of 0.8
			// shows "(8.0折)", while the default of 1 hides it.
			if (it.isOnlinePay() && it.getDiscount() > 0 && it.getDiscount() < 1) {
				tvDiscount.setVisibility(View.VISIBLE);
				tvDiscount.setText("("+it.getDiscount()*10+"折)");
			} else {
				tvDiscount.setVisibility(View.GONE);
			}
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 使用所选支付方式的折扣
					params.setDiscount(it.getDiscount());
					it.getIpay().pay(params);
				}
			});
			return v;
		}

	}
}
