/*
 * Robolectric tests for the low-level rules beneath sign-in and input: how PwordUtils salts and
 * hashes a password, MD5Utils file digests, how SPHelper stores and returns typed values, lists
 * and defaults, and the input filters' length and space rules. setUp points SPHelper at the test
 * application and clears it, so each test starts from empty preferences.
 */
package com.ellerix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import org.robolectric.RuntimeEnvironment;

import com.ellerix.common.data.bean.parent.FamilyPhoneBean;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bottom layer's own rules that sign-in and the input screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BottomLayerRulesTest {

    @Before
    public void setUp() {
        SPHelper.init(RuntimeEnvironment.getApplication());
        // Clearing matters because one test stores a "PASSWORD_" salt, which would change
        // getPassWord for any test that runs after it.
        SPHelper.clear();
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as positive; %032x pads with zeros, so a
        // digest with a leading zero byte still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void passwordIsSaltedAndHashedTwice() throws Exception {
        // getPassWord is "###" plus md5(md5(salt + password)), with the default salt used while no
        // "PASSWORD_" is stored.
        assertEquals("###" + md5(md5("YOUR_PASSWORD_SALT" + "abc12345")), PwordUtils.getPassWord("abc12345"));
        // A stored "PASSWORD_" value replaces the default salt in the same formula.
        SPHelper.put("PASSWORD_", "pepper");
        assertEquals("###" + md5(md5("pepper" + "abc12345")), PwordUtils.getPassWord("abc12345"));

        File file = File.createTempFile("md5", ".bin");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // MD5Utils gives the lowercase 32-digit hex digest, checked here against the known MD5 of
        // "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getFileMD5String(file));
    }

    @Test
    public void storedValuesComeBackWithTheirTypesAndDefaults() {
        SPHelper.put("TOKEN_", "t-1");
        SPHelper.put("count", 3);
        SPHelper.put("flag", true);
        SPHelper.put("stamp", 42L);
        // put takes a bean as well, and get rebuilds it when given the bean's class.
        SPHelper.put("phone", new FamilyPhoneBean("1", "Mum", "555"));
        assertEquals("t-1", SPHelper.getToken());
        assertEquals(Integer.valueOf(3), SPHelper.get("count", Integer.class));
        // The primitive boolean.class is accepted as the type, just like the boxed classes.
        assertTrue(SPHelper.get("flag", boolean.class));
        assertEquals(Long.valueOf(42L), SPHelper.get("stamp", Long.class));
        assertEquals("Mum", SPHelper.get("phone", FamilyPhoneBean.class).getName());
        // The three-argument get returns its default for a key that was never stored.
        assertEquals(Integer.valueOf(7), SPHelper.get("missing", Integer.class, 7));
        // With no phone stored, getUserPhone returns an empty string, not null.
        assertEquals("", SPHelper.getUserPhone());

        SPHelper.putList("ids", Arrays.asList("a", "b"));
        SPHelper.putList("ids", null); // an empty write keeps what is stored
        List<String> ids = SPHelper.getList("ids", String.class);
        assertEquals(Arrays.asList("a", "b"), ids);
        // A missing list key gives an empty list, not null.
        assertTrue(SPHelper.getList("none", String.class).isEmpty());

        SPHelper.remove("TOKEN_");
        // remove deletes the key itself, so contains reports it gone.
        assertFalse(SPHelper.contains("TOKEN_"));
    }

    @Test
    public void lengthFiltersCountWideCharactersTwice() {
        SpannableString empty = new SpannableString("");
        // Wide characters count as 2 against a limit of 4. "ab中" counts 1+1+2 = 4 and is kept
        // whole. "abc中" counts 5, so it is cut to "abc". With "中中" (4) already present, "x" is
        // refused with an empty result.
        CharLengthFilter charFilter = new CharLengthFilter(4);
        assertEquals("ab中", charFilter.filter("ab中", 0, 3, empty, 0, 0).toString());
        assertEquals("abc", charFilter.filter("abc中", 0, 4, empty, 0, 0).toString());
        assertEquals("", charFilter.filter("x", 0, 1, new SpannableString("中中"), 2, 2).toString());

        MaxLengthInputFilter maxFilter = new MaxLengthInputFilter(5);
        // Limit 5: "abcd中" counts 4+2 = 6 and is cut to "abcd". Inserting "a中" (3) after "ab" (2)
        // gives exactly 5, so it is kept.
        assertEquals("abcd", maxFilter.filter("abcd中", 0, 5, empty, 0, 0).toString());
        assertEquals("a中", maxFilter.filter("a中", 0, 2, new SpannableString("ab"), 2, 2).toString());

        HeadTailSpaceInputFilter spaceFilter = new HeadTailSpaceInputFilter();
        // Leading and trailing spaces of input at the start of an empty field are trimmed.
        assertEquals("ab", spaceFilter.filter(" ab ", 0, 4, empty, 0, 0).toString());
        // A space typed between existing characters gets null, which for an InputFilter means the
        // input is accepted unchanged.
        assertNull(spaceFilter.filter(" ", 0, 1, new SpannableString("ab"), 1, 1));
    }
}
