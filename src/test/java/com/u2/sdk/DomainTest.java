/*
 * Checks the data layer: DBHelper's table creation and upgrade, InitResult's rules and
 * ResultCode's JSON parsers. It also checks the short-key JSON that U2UserInfo builds from the
 * device facts and the saved preferences. Parse results land both in the ResultCode fields and in
 * U2CloudTool.
 */
package com.u2.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;

import com.u2.sdk.core.U2CloudTool;
import com.u2.sdk.core.U2SDKCore;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.db.DBHelper;
import com.u2.sdk.domain.InitResult;
import com.u2.sdk.domain.ResultCode;
import com.u2.sdk.domain.U2UserInfo;

import org.json.JSONObject;
import org.junit.Test;

public class DomainTest extends U2TestBase {

    @Test
    public void dbHelperCreatesUserloginAndUpgradeAddsLogintime() {
        // A fresh database at version 1 must already have the logintime column in userlogin.
        Cursor created = new DBHelper(activity, "new.db", null, 1).getWritableDatabase().rawQuery("select * from userlogin", null);
        assertTrue(created.getColumnIndex("logintime") >= 0);
        created.close();

        // Builds a version-1 file with no logintime column. activity.getDatabasePath points it at
        // the file DBHelper opens by name, and version 2 makes DBHelper run its upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(activity.getDatabasePath("old.db"), null);
        old.execSQL("create table userlogin(_id integer primary key autoincrement,username TEXT,password TEXT)");
        old.execSQL("insert into userlogin(username) values(?)", new Object[]{"u1"});
        old.setVersion(1);
        old.close();
        Cursor upgraded = new DBHelper(activity, "old.db", null, 2).getWritableDatabase().rawQuery("select logintime from userlogin", null);
        assertTrue(upgraded.moveToFirst());
        // The existing row "u1" gets "0" in the added column.
        assertEquals("0", upgraded.getString(0));
        upgraded.close();
    }

    @Test
    public void initResultRules() {
        InitResult result = new InitResult();
        // checkValied matches only lower-case "ok", so "OK" fails. getMsg falls back to
        // "err(unknow)" while msg is null.
        result.state = "OK";
        assertFalse(result.checkValied());
        assertEquals("err(unknow)", result.getMsg());
        result.state = "ok";
        result.msg = "hi";
        assertTrue(result.checkValied());
        assertEquals("hi", result.getMsg());
        InitResult.InitData data = new InitResult.InitData();
        assertFalse(data.isOutOfChina());
        // ip_area 2 makes isOutOfChina true; a new InitData is not out of China.
        data.ip_area = 2;
        assertTrue(data.isOutOfChina());
    }

    @Test
    public void parseLoginJsonFillsFieldsAndCloudTool() throws Exception {
        ResultCode login = new ResultCode();
        // Key map: z is code, h orderid, sid severid, e logintime parsed to a long ("123" gives
        // 123), x msg, and b the user name in U2CloudTool. With token empty, c ("pw") becomes the
        // token.
        login.parseLoginJson(new JSONObject("{z:1,b:'u1',c:'pw',d:'s',h:'o1',sid:'9',token:'',e:'123',x:'welcome'}"));
        assertEquals(1, login.code);
        assertEquals("o1", login.orderid);
        assertEquals("9", login.severid);
        assertEquals(123L, login.logintime);
        assertEquals("welcome", login.msg);
        assertEquals("u1", U2CloudTool.username);
        assertEquals("pw", U2CloudTool.token);

        // A non-empty token ("t2") wins over c, and an empty e gives a logintime of 0.
        login.parseLoginJson(new JSONObject("{z:1,b:'',c:'pw',token:'t2',e:''}"));
        assertEquals("", U2CloudTool.username);
        assertEquals("t2", U2CloudTool.token);
        assertEquals(0L, login.logintime);

        // Missing fields do not stop parsing; msg still comes from x. parseJson instead takes msg
        // from f.
        login.parseLoginJson(new JSONObject("{z:1,x:'no time'}"));
        assertEquals("no time", login.msg);
        ResultCode general = new ResultCode();
        general.parseJson(new JSONObject("{z:1,f:'done'}"));
        assertEquals("done", general.msg);
    }

    @Test
    public void parseTrumpetJsonFillsList() throws Exception {
        ResultCode trumpets = new ResultCode();
        // code goes to datas.code, and each item of data becomes one entry of mdatas, in order.
        trumpets.parseTrumpetJson(new JSONObject("{code:'1',msg:'ok',data:[{username:'u1',nickname:'n1',sign:'s',id:'7',login_time:'5'}]}"));
        assertEquals("1", trumpets.datas.code);
        assertEquals(1, trumpets.mdatas.size());
        assertEquals("n1", trumpets.mdatas.get(0).nickname);
        assertEquals("7", trumpets.mdatas.get(0).id);
    }

    @Test
    public void buildJsonCarriesDeviceAndLogoutRecordOnce() throws Exception {
        // A saved logout record is a JSON string holding the old user name and time.
        activity.getSharedPreferences("u2_userinfo", Context.MODE_PRIVATE).edit()
                .putString("logout_time", "{username:'old',time:'42'}").commit();
        U2UserInfo info = new U2UserInfo();
        info.username = "u1";
        JSONObject first = info.buildJson(activity);
        assertEquals("u1", first.get("z"));
        assertEquals(Build.MODEL, first.get("p"));
        assertEquals(U2SDKService.dm.dpi, first.get("o"));
        // The record's username and time go out as t and u in the first body only. The second
        // build has no t, so the record is used once.
        assertEquals("old", first.get("t"));
        assertEquals("42", first.get("u"));
        assertFalse(info.buildJson(activity).has("t"));
    }

    @Test
    public void buildVisitorJsonFallsBackToDeviceImei() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // dm is cleared so getInstance builds a new DeviceMsg that reads the ANDROID_ID just set.
        U2SDKService.dm = null;
        U2SDKCore.getInstance(activity);
        assertEquals("device-1", new U2UserInfo().buildVisitorJson(activity).get("h"));
        activity.getSharedPreferences("u2_userinfo", Context.MODE_PRIVATE).edit().putString("imei", "saved").commit();
        // A saved "imei" string wins over the device's Android id for the visitor body's h.
        assertEquals("saved", new U2UserInfo().buildVisitorJson(activity).get("h"));
    }
}
