/*
 * Turns server JSON replies from account, payment, notice and messaging requests into one mutable
 * result object. Each parse method reads its own key set, mostly short letter keys with z as the
 * numeric code, and writes only the fields it knows, so fields it does not read keep earlier
 * values. The two login parsers also write the username and a token into static fields of
 * U2CloudTool, shared state outside this object. Every parser catches JSONException, which keeps
 * whatever fields were set before the failing key and skips the rest.
 */
package com.u2.sdk.domain;

import android.content.Context;
import android.text.TextUtils;

import com.u2.sdk.core.U2CloudTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode implements JsonParseInterface{
    public String username;
    public String password;
    public String token;
    public int code;
    public long logintime;
    public String sign;
    public String msg;
    public String orderid;
    /**
     * Raw text of the reply payload, read from c, b or data depending on the parser. When c holds
     * an object, getString stores its JSON text here.
     */
    public String data;
    public String rz;
    public String nrz;
    public String lmit;//支付限额
    public String frz;
    public String severid;
    public String h5;//h5判断值
    public String url;//支付跳转地址
    public String notiurl;
    public String md5;
    /**
     * Differs from msg only by case. It holds MsgSender in parseSFTWXJson and the code string in
     * parseWXH5payJson.
     */
    public String Msg;

    /**
     * Stays 0.0 unless parseDiscountJson runs, which sets it to 1.00 when data is null.
     */
    public double discount;//折扣

    public TrumpetResult datas = new TrumpetResult();//喇叭话术
    /**
     * Filled only by parseTrumpetJson, which appends and never clears.
     */
    public List<TrumpetResult.DataBean> mdatas = new ArrayList<TrumpetResult.DataBean>();//喇叭话术

    public List<DeductionInfoResult.DataBean> Dedumdatas = new ArrayList<DeductionInfoResult.DataBean>();

	@Override
	public String getShotName() {
		return null;
	}

	@Override
	public JSONObject buildJson(Context con) {
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		try {
            // A missing or null z becomes 0, so 0 also stands for "no code". A z that getInt
            // cannot convert throws, and the rest of the parse is skipped.
            this.code = json.isNull("z")?0:json.getInt("z");
            this.username = json.isNull("b")?"":json.getString("b");
            // Runs on every call: an absent or empty b clears the shared username to "" rather
            // than keeping the previous value.
            if(TextUtils.isEmpty(this.username)){
            	U2CloudTool.username = "";
            }else{
            	U2CloudTool.username = this.username;
            }
            this.password = json.isNull("c")?"":json.getString("c");
	        this.sign = json.isNull("d")?"":json.getString("d");
	        this.token = json.isNull("token")?"":json.getString("token");
	        // With no token key, the password from c is written as the shared token instead; for
	        // example, c = "abc" with no token sets U2CloudTool.token to "abc".
	        if(!TextUtils.isEmpty(this.token)){
	        	U2CloudTool.token = this.token;
	        }else{
	        	U2CloudTool.token = this.password;
	        }
            // getString is read first so that an empty string maps to 0 instead of making getLong
            // throw. For example, e = "" gives 0, e = "12345" gives 12345, and a missing or null e
            // gives 0.
            this.logintime = json.isNull("e") ? 0 : json.getString("e").isEmpty()?0l:json.getLong("e");
            // msg comes from f here, but from x in parseLoginJson.
            this.msg = json.isNull("f")?"":json.getString("f");
        } catch (JSONException e) {
            e.printStackTrace();
        }

	}


    /**
     * Login variant of parseJson with the same username and token publishing, plus order id (h),
     * server id (sid) and the rz, nrz, frz and lmit strings. Its message key is x.
     */
    public void parseLoginJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.username = json.isNull("b")?"":json.getString("b");
            if(TextUtils.isEmpty(this.username)){
            	U2CloudTool.username = "";
            }else{
            	U2CloudTool.username = this.username;
            }
            this.password = json.isNull("c")?"":json.getString("c");
            this.sign = json.isNull("d")?"":json.getString("d");
            this.orderid = json.isNull("h")?"":json.getString("h");
            this.nrz = json.isNull("nrz")?"":json.getString("nrz");
            this.lmit = json.isNull("lmit")?"":json.getString("lmit");
            this.frz = json.isNull("frz")?"":json.getString("frz");
            this.rz = json.isNull("rz")?"":json.getString("rz");
            this.severid = json.isNull("sid")?"":json.getString("sid");
            this.token = json.isNull("token")?"":json.getString("token");
            if(!TextUtils.isEmpty(this.token)){
            	U2CloudTool.token = this.token;
            }else{
            	U2CloudTool.token = this.password;
            }
            this.logintime = json.isNull("e") ? 0 : json.getString("e").isEmpty()?0l:json.getLong("e");
            this.msg = json.isNull("x")?"":json.getString("x");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Logout reply: only the code and the message under b.
     */
    public void loginoutJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.msg = json.isNull("b")?"":json.getString("b");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void regJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.username = json.isNull("b")?"":json.getString("b");
            this.password = json.isNull("c")?"":json.getString("c");
            this.msg = json.isNull("d")?"":json.getString("d");
            // Key d is read for both fields, so after this parser msg and sign always hold the
            // same text.
            this.sign = json.isNull("d")?"":json.getString("d");
            this.logintime = json.isNull("e") ? 0 : json.getString("e").isEmpty()?0l:json.getLong("e");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void oneregJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.username = json.isNull("b")?"":json.getString("b");
            // Here the message sits under c, whereas regJson reads it from d.
            this.msg = json.isNull("c")?"":json.getString("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseTTBJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.orderid = json.isNull("b")?"":json.getString("b");
            this.msg = json.isNull("c")?"":json.getString("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseWXJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.data = json.isNull("c")?"":json.getString("c");
            this.msg = json.isNull("b")?"":json.getString("b");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void parseSFTWXJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.data = json.isNull("c")?"":json.getString("c");
            // getJSONObject throws if c is absent or not an object, and so does each getString
            // below if its key is missing. The catch then leaves Msg, notiurl, md5 and msg unset,
            // while code and the text of c are already stored.
            JSONObject c = json.getJSONObject("c");
            this.Msg = c.getString("MsgSender");
            this.notiurl = c.getString("SHENGURLWX_NOTIFY_URL");
            this.md5 = c.getString("SHENGURL_MD5_KEY");
            this.msg = json.isNull("b")?"":json.getString("b");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseWPJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.msg = json.isNull("b")?"":json.getString("b");
            this.data = json.isNull("c")?"":json.getString("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseGFWXJson(JSONObject json) {
        try {
            // Unlike the letter-keyed parsers, this one and parseNoticeBoardJson read code, data
            // and msg by full name.
            this.code = json.isNull("code")?0:json.getInt("code");
            this.data = json.isNull("data")?"":json.getString("data");
            this.msg = json.isNull("msg")?"":json.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseGFJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.data = json.isNull("c")?"":json.getString("c");
            this.msg = json.isNull("b")?"":json.getString("b");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseAlipayJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.msg = json.isNull("b")?"":json.getString("b");
            this.data = json.isNull("c")?"":json.getString("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseAlipayJson10(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.msg = json.isNull("b")?"":json.getString("b");
            this.data = json.isNull("c")?"":json.getString("c");
            // An absent h5 becomes the string "0", not an empty string.
            this.h5 = json.isNull("h5")?"0":json.getString("h5");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void parseH5Json(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.msg = json.isNull("b")?"":json.getString("b");
            this.data = json.isNull("c")?"":json.getString("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Here b feeds data and c feeds msg, the reverse of parseWXJson; the nrz, frz and lmit strings
     * are read by full key name.
     */
    public void parseTTBTwoJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.data = json.isNull("b")?"":json.getString("b");
            this.msg = json.isNull("c")?"":json.getString("c");
            this.nrz = json.isNull("nrz")?"":json.getString("nrz");
            this.frz = json.isNull("frz")?"":json.getString("frz");
            this.lmit = json.isNull("lmit")?"":json.getString("lmit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseVisitorBindingJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.username = json.isNull("b")?"":json.getString("b");
            this.password = json.isNull("c")?"":json.getString("c");
            this.msg = json.isNull("d")?"":json.getString("d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseCFTJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            // url comes from b, a key that other parsers use for msg or orderid.
            this.url = json.isNull("b")?"":json.getString("b");
            this.msg = json.isNull("c")?"":json.getString("c");
            this.orderid = json.isNull("d")?"":json.getString("d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    

    //获取公告
    public void parseNoticeBoardJson(JSONObject json) {
    	try {
            this.code = json.isNull("code")?0:json.getInt("code");
            this.data = json.isNull("data")?"":json.getString("data");
            this.msg = json.isNull("msg")?"":json.getString("msg");
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void parseOrderidJson(JSONObject json) {
        try {
            this.code = json.isNull("z")?0:json.getInt("z");
            this.msg = json.isNull("b")?"":json.getString("b");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    //喇叭话术
    public  void parseTrumpetJson(JSONObject json){
        try {
            // code and msg are required here, because getString throws when either is missing and
            // the data list is then skipped. The int code field is never touched, since the
            // results live in datas and mdatas.
            this.datas.setCode(json.getString("code"));
            this.datas.setMsg(json.getString("msg"));
            JSONArray dataArray = json.getJSONArray("data");
            // Each element needs all five keys; a missing one ends the loop, and entries already
            // added stay. Because entries are appended, calling this twice on one instance
            // duplicates the list.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.getJSONObject(i);
                TrumpetResult.DataBean Trumpetdata = new TrumpetResult.DataBean();
                Trumpetdata.setUsername(data.getString("username"));
                Trumpetdata.setNickname(data.getString("nickname"));
                Trumpetdata.setSign(data.getString("sign"));
                Trumpetdata.setId(data.getString("id"));
                Trumpetdata.setLogin_time(data.getString("login_time"));
                mdatas.add(Trumpetdata);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public void parseDiscountJson(JSONObject json) {
        try {
            this.code = json.isNull("code")?0:json.getInt("code");
            // A null data sets 1.00. A non-null data that cannot be read as a double throws, which
            // leaves discount unchanged and msg unset.
            this.discount = json.isNull("data")?1.00:json.getDouble("data");
            this.msg = json.isNull("msg")?"":json.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseWXH5payJson(JSONObject json) {
        try {
            // The code goes into the String field Msg, so the int code keeps its previous value.
            // Any non-null code, numeric or not, is taken as text.
            this.Msg = json.isNull("code")?"":json.getString("code");
            this.data = json.isNull("data")?"":json.getString("data");
            this.msg = json.isNull("msg")?"":json.getString("msg");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
