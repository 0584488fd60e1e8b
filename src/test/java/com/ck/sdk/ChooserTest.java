/*
 * Opens the pay chooser with full-price rules and checks that the discount label of the first way
 * is hidden.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.ck.sdk.utils.UniR;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The pay chooser shows a discount only strictly between 0 and 1. */
public class ChooserTest extends SdkTestBase {
	@Test
	public void fullPriceShowsNoDiscount() throws Exception {
		// A discount of 1 is full price, so no label should show.
		cache(rules(1000, 3000, "CMCC_MM", "ALIPAY,WXPAY", 1));
		start();
		// Smart pay for product "3" with two online ways opens the chooser, as in JobsTest.
		pay(0, "3", null, 0);
		ListView ways = ShadowDialog.getLatestDialog().findViewById(UniR.getViewID("ck_lv"));
		// Builds the first row from the adapter directly, as the list would.
		View row = ways.getAdapter().getView(0, null, ways);
		assertEquals(View.GONE, row.findViewById(UniR.getViewID("ck_pay_discount")).getVisibility());
	}
}
