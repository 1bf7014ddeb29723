/*
 * Robolectric tests of rules the shared classes hold: UserPrefs session storage and its password
 * length check, the quantity limits of CommdityDetailseditEditText, and the AccountMasker and
 * VerifyUtil formats. They call the classes directly and use no backend.
 */
package com.quameren.emaintainforseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;


import com.quameren.emaintainforseller.entity.User;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.custom.CommdityDetailseditEditText;
import com.quameren.emaintainforseller.util.AccountMasker;
import com.quameren.emaintainforseller.util.VerifyUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the shared classes give the jobs: the stored session, the quantity bounds of the
 * number editor, and the account and date checks of the remittance screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    @Test
    public void storedSessionDecidesTheShopAccount() {
        // A fresh Robolectric application starts with no stored user.
        assertFalse(UserPrefs.hasShopAccount());
        User user = new User();
        user.setUserId("u1");
        user.setShopAccountId("s1");
        user.setAreaCodeId("110100");
        UserPrefs.saveUser(user);
        assertTrue(UserPrefs.hasShopAccount());
        assertEquals("110100", UserPrefs.loadUser().getAreaCodeId());

        UserPrefs.clearUserInfo();
        assertFalse(UserPrefs.hasShopAccount());
        // After clearing, the user id reads as an empty string, not null.
        assertEquals("", UserPrefs.getUserId());

        // Five characters fail, six pass and twenty-one fail, so accepted lengths start at six and
        // end below twenty-one.
        assertFalse(UserPrefs.isValidPassword("12345"));
        assertTrue(UserPrefs.isValidPassword("123456"));
        assertFalse(UserPrefs.isValidPassword("123456789012345678901"));
    }

    @Test
    public void numberEditorStaysWithinOneAndTheStock() {
        CommdityDetailseditEditText editor = new CommdityDetailseditEditText(
                RuntimeEnvironment.getApplication());
        final List<Integer> heard = new ArrayList<Integer>();
        editor.setNumberChangeListener(heard::add);
        editor.setMaximum(10);
        // The stock of 2 is below the maximum of 10, so it is the stock that caps the number.
        editor.setStock(2);
        ViewGroup row = editor;
        // Child 2 acts as plus and child 0 as minus: two plus clicks stay at the stock of 2, two
        // minus clicks stop at 1.
        row.getChildAt(2).performClick();
        row.getChildAt(2).performClick();
        assertEquals(2, editor.getCurrentNumber());
        row.getChildAt(0).performClick();
        row.getChildAt(0).performClick();
        assertEquals(1, editor.getCurrentNumber());
        ((EditText) row.getChildAt(1)).setText("99");
        assertEquals(2, editor.getCurrentNumber());
        assertEquals(Integer.valueOf(2), heard.get(heard.size() - 1));
    }

    @Test
    public void accountAndDateChecks() {
        // Nineteen digits are grouped in fours with the leftover three last.
        assertEquals("6222 0212 3456 7890 123", AccountMasker.mask("6222021234567890123"));
        // Spaces are allowed; twelve digits pass, eleven fail and a letter fails.
        assertTrue(AccountMasker.isValid("6222 0212 3456"));
        assertFalse(AccountMasker.isValid("62220212345"));
        assertFalse(AccountMasker.isValid("6222a21234567890"));

        assertTrue(VerifyUtil.isDate("2015-03-09"));
        assertFalse(VerifyUtil.isDate("2015-02-30"));
        assertFalse(VerifyUtil.isDate("2015-3-9"));
    }
}
