/*
 * Checks how Utils turns a pay request into Intent extras and validates them. checkInvalidParams
 * returns the first required key whose extra is missing or empty, or null when all are present.
 * translateJSPayInfo copies a JSON object's fields into extras. PayResponse builds the script call
 * that answers the page.
 */
package cn.uc.paysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.uc.paysdk.face.commons.PayResponse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * checkInvalidParams reports keys in this order, so while app_name is absent it is named
     * before any later key.
     */
    private static final List<String> REQUIRED = List.of("app_name", "pay_code", "amount");

    @Test
    public void checkNamesTheFirstMissingOrEmptyKey() {
        Intent extras = new Intent().putExtra("pay_code", "").putExtra("amount", 6);
        // app_name is absent and pay_code is empty; the first failing key in REQUIRED order is the
        // one returned.
        assertEquals("app_name", Utils.checkInvalidParams(extras, "pay", REQUIRED));
        extras.putExtra("app_name", "game");
        assertEquals("pay_code", Utils.checkInvalidParams(extras, "pay", REQUIRED));
        extras.putExtra("pay_code", "A1");
        assertNull(Utils.checkInvalidParams(extras, "pay", REQUIRED));
        assertEquals("pay", extras.getAction());
        // After the check the intent carries the given action, and the amount put as the int 6
        // reads back as the string "6".
        assertEquals("6", extras.getStringExtra("amount"));
    }

    @Test
    public void jsPayRequestBecomesExtras() {
        Intent extras = new Intent();
        Utils.translateJSPayInfo("{\"app_name\":\"game\",\"pay_code\":\"A1\",\"amount\":6}", extras);
        // A null action is accepted, and the JSON number amount counts as present.
        assertNull(Utils.checkInvalidParams(extras, null, REQUIRED));
        Intent broken = new Intent();
        Utils.translateJSPayInfo("{\"app_name\":", broken);
        // JSON that fails to parse adds no extras at all, so getExtras stays null.
        assertNull(broken.getExtras());
    }

    @Test
    public void responseIsAScriptCallWithJson() throws Exception {
        // ERROR_CODE_PARAMS_INVALID is expected to format as 1000, and the data argument is
        // inserted as raw JSON, not as a quoted string.
        assertEquals("javascript:payBack({\"code\":1000,\"message\":\"bad\",\"data\":{\"TRADE_ID\":\"7\"}});",
                PayResponse.formatResponseData("payBack", PayResponse.ERROR_CODE_PARAMS_INVALID, "bad", "{\"TRADE_ID\":\"7\"}"));
    }
}
