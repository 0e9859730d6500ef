/*
 * Collects account and device values for a user request and writes them into the short-keyed JSON
 * bodies for login, token login, registration, visitor, binding, verification-code and logout
 * requests. Instance fields supply the user's input, while game, app, server and agent ids and
 * device metrics come from static fields of U2SDKService. A null U2SDKService.dm makes the
 * builders that read it throw outside the JSONException catch. The same letter key means different
 * things in different builders, so the bodies are not interchangeable. parseJson is empty, so
 * replies are never read into this type.
 */
package com.u2.sdk.domain;

import android.content.Context;

import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.util.SaveUserInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

public class U2UserInfo implements JsonParseInterface{

    public String username;//用户账号
    public int device;//设备类型
    public String password;//用户密码
    public String identifycode;//验证码
    public String newpassword;//新密码
    public String deviceinfo;//设备信码
    public String imeil;//设备识别码
    public String agent;//渠道号
    public String token;//新api识别用户
    public String logintime;//登陆时间
    public String trumpetusername;
    public String trumpetId;
    public int isrpwd;
    public String phone;
    /**
     * Starting at 2 means every builder that sends device has a value even if the caller never
     * sets it.
     */
    public U2UserInfo(){
    	device = 2;//默认为android设备
    }
    
    @Override
    public String getShotName() {
        return null;
    }
    
    /**
     * Sends phone under b, the app id under z and the fixed string "4" under c. A null phone
     * leaves b out, because org.json's put with a null value removes the mapping.
     */
    public JSONObject buildIdentifyJson() {
    	 
    	JSONObject jsonStr = new JSONObject();
    	 try {
    		 jsonStr.put("b", phone);
    		 jsonStr.put("z", U2SDKService.appId);
             jsonStr.put("c", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
    
    @Override
    public JSONObject buildJson(Context con) {
        JSONObject jsonStr = new JSONObject();
        try {
            // Null instance fields, such as an unset identifycode, are left out of the body rather
            // than sent as null.
            jsonStr.put("z", username);
            jsonStr.put("b", password);
            jsonStr.put("c", device);
            jsonStr.put("d", U2SDKService.gameId);
            jsonStr.put("e", imeil);
            jsonStr.put("f", agent);
            jsonStr.put("x", U2SDKService.appId);
            jsonStr.put("h", deviceinfo);
            jsonStr.put("i", identifycode);//验证码
            jsonStr.put("sid",U2SDKService.serverId);
            jsonStr.put("o", U2SDKService.dm.dpi);
            jsonStr.put("p", U2SDKService.dm.devicename);
            jsonStr.put("q", U2SDKService.dm.net_type);
            jsonStr.put("r", U2SDKService.dm.ProvidersName);
            jsonStr.put("s", U2SDKService.dm.deviceinfo);
            jsonStr.put("yun", U2SDKService.isVeGameEngine);

            // A stored logout record is JSON text holding username and time. It is added as t and
            // u and then deleted, so it goes with only one request body. If the text is not valid
            // JSON, the exception skips the removal and the record stays stored.
            String logout_time = SaveUserInfoManager.getInstance(con).get("logout_time");
            if (logout_time != null && !logout_time.isEmpty()) {
                JSONObject logout_jsonObject = new JSONObject(logout_time);
                jsonStr.put("t", logout_jsonObject.get("username"));
                jsonStr.put("u", logout_jsonObject.get("time"));
            }
            SaveUserInfoManager.getInstance(con).remove("logout_time");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
    /**
     * Same body as buildJson except that b carries token instead of password. It consumes the same
     * logout record, so only whichever of the two builders runs first sends it.
     */
    public JSONObject buildJsontoken(Context con) {
        JSONObject jsonStr = new JSONObject();
        try {
            jsonStr.put("z", username);
            jsonStr.put("b", token);
            jsonStr.put("c", device);
            jsonStr.put("d", U2SDKService.gameId);
            jsonStr.put("e", imeil);
            jsonStr.put("f", agent);
            jsonStr.put("x", U2SDKService.appId);
            jsonStr.put("h", deviceinfo);
            jsonStr.put("i", identifycode);//验证码
            jsonStr.put("sid",U2SDKService.serverId);
            jsonStr.put("o", U2SDKService.dm.dpi);
            jsonStr.put("p", U2SDKService.dm.devicename);
            jsonStr.put("q", U2SDKService.dm.net_type);
            jsonStr.put("r", U2SDKService.dm.ProvidersName);
            jsonStr.put("s", U2SDKService.dm.deviceinfo);
            jsonStr.put("yun", U2SDKService.isVeGameEngine);

            String logout_time = SaveUserInfoManager.getInstance(con).get("logout_time");
            if (logout_time != null && !logout_time.isEmpty()) {
                JSONObject logout_jsonObject = new JSONObject(logout_time);
                jsonStr.put("t", logout_jsonObject.get("username"));
                jsonStr.put("u", logout_jsonObject.get("time"));
            }
            SaveUserInfoManager.getInstance(con).remove("logout_time");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
    //游客注册参数
    public JSONObject buildVisitorJson(Context con) {
        JSONObject jsonStr = new JSONObject();
        // The stored imei is used unless it equals "", in which case dm.imeil is used. A null
        // stored value is put as is, which drops h.
        try {
            //h:imei
            //c:device
            //d:game_id
            //f:agent
            //x:app_id
            jsonStr.put("h", "".equals(SaveUserInfoManager.getInstance(con).get("imei"))?U2SDKService.dm.imeil : SaveUserInfoManager.getInstance(con).get("imei"));
            jsonStr.put("c", U2SDKService.dm.device);
            jsonStr.put("d", U2SDKService.gameId);
            jsonStr.put("f", U2SDKService.agentId);
            jsonStr.put("x", U2SDKService.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    //游客绑定账号参数
    public JSONObject buildVisitorBindingJson(Context con) {
        JSONObject jsonStr = new JSONObject();
        try {
            // Same imei choice as buildVisitorJson, but under k; here h carries the phone number
            // and u the username.
            jsonStr.put("k", "".equals(SaveUserInfoManager.getInstance(con).get("imei"))?U2SDKService.dm.imeil : SaveUserInfoManager.getInstance(con).get("imei"));
            jsonStr.put("i", identifycode);
            jsonStr.put("h", phone);
            jsonStr.put("u", username);
            jsonStr.put("j",password);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * The first nine keys of buildJson (z through i) only, with no server id, device metrics or
     * logout record, and no Context is needed.
     */
    public JSONObject buildRegisterJson() {
        JSONObject jsonStr = new JSONObject();
        try {
            jsonStr.put("z", username);
            jsonStr.put("b", password);
            jsonStr.put("c", device);
            jsonStr.put("d", U2SDKService.gameId);
            jsonStr.put("e", imeil);
            jsonStr.put("f", agent);
            jsonStr.put("x", U2SDKService.appId);
            jsonStr.put("h", deviceinfo);
            jsonStr.put("i", identifycode);//验证码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @Override
    public void parseJson(JSONObject json) {
    	
    }

	/**
	 * Body with only the app id, under z.
	 */
	public JSONObject deviceInfoToJson() {
		 JSONObject jsonStr = new JSONObject();
	        try {
	            jsonStr.put("z", U2SDKService.appId);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	      
	        return jsonStr;
	}

	/**
	 * Uses its own key layout: username z, device b, game id c, imeil d, agent e, app id f. Only
	 * the o to s device metrics match buildJson.
	 */
	public JSONObject outInfoToJson() {
		JSONObject jsonStr = new JSONObject();
		 try {
            jsonStr.put("z", username);
            jsonStr.put("b", device);
            jsonStr.put("c", U2SDKService.gameId);
            jsonStr.put("d", imeil);
            jsonStr.put("e", agent);
            jsonStr.put("f", U2SDKService.appId);
            jsonStr.put("o", U2SDKService.dm.dpi);
            jsonStr.put("p", U2SDKService.dm.devicename);
            jsonStr.put("q", U2SDKService.dm.net_type);
            jsonStr.put("r", U2SDKService.dm.ProvidersName);
            jsonStr.put("s", U2SDKService.dm.deviceinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
	}
}
