/*
 * Holds the parsed reply to SDK initialization: a status string, a message, and a nested InitData
 * that carries a GameInfo plus area and payment-page settings. Fields are public and also have
 * getters and setters, so the object can be filled either way. checkValied decides whether the
 * reply counts as a success, and getMsg never hands back an empty message.
 */
package com.u2.sdk.domain;

import android.text.TextUtils;

public class InitResult {
    public String state;//初始化状态
    public String msg;//错误信息
    public InitData data;//返回数据   

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
    	// Null and empty both count as missing, so the caller always gets text it can show; for
    	// example, msg = "" returns the placeholder instead.
    	if(TextUtils.isEmpty(msg)){
    		return "err(unknow)";
    	}else{
    		return msg;
    	}
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InitData getData() {
        return data;
    }

    public void setData(InitData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "InitResult{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * 验证合法性
     */
	public boolean checkValied() {
		// Only the exact, case-sensitive value "ok" passes, so "OK", null and "" all return false.
		if(TextUtils.isEmpty(state) || !"ok".equals(state)){
			return false;
		}else{
			return true;
		}
	}
    
    
    /**
     * Payload of a successful init reply, holding the game package info, the IP area flag and the
     * payment page type and address.
     */
    public static class InitData{
        public GameInfo gameinfo;//游戏信息
        public int ip_area; //用户ip所在区域
        public String pay_page_type;//支付页面类型
        public String pay_page_url;//支付页面地址

        public int getIp_area() {
          return ip_area;
        }
      
        public void setIp_area(int ip_area) {
          this.ip_area = ip_area;
        }
      
        /**
         * Returns true only when ip_area equals 2, so an unset field at its default of 0 returns
         * false.
         */
        public boolean isOutOfChina(){
          return ( 2 == ip_area);
        }

		public GameInfo getGameinfo() {
			return gameinfo;
		}

		public void setGameinfo(GameInfo gameinfo) {
			this.gameinfo = gameinfo;
		}

		public String getPay_page_type() {
			return pay_page_type;
		}

		public void setPay_page_type(String pay_page_type) {
			this.pay_page_type = pay_page_type;
		}

		public String getPay_page_url() {
			return pay_page_url;
		}

		public void setPay_page_url(String pay_page_url) {
			this.pay_page_url = pay_page_url;
		}

		@Override
		public String toString() {
			// ip_area is left out of this text, so logged InitData shows no area value.
			return "InitData{" +
					"gameinfo=" + gameinfo +
					", pay_page_type='" + pay_page_type + '\'' +
					", pay_page_url='" + pay_page_url + '\'' +
					'}';
		}
    }

    /**
     * Game package details nested in InitData. Any field that is never set stays at the Java
     * default of null, 0 or 0f.
     */
    public static class GameInfo{
        public String download_url;//游戏包下载url
        public String android_version;//游戏包版本号
        public int isjiasu;
        public int engineOpen;
        public int dayTimeOpen;
        public int clockTimeOpen;
        public float jiasu_ratio;

        public String getDownload_url() {
			return download_url;
		}

		public void setDownload_url(String download_url) {
			this.download_url = download_url;
		}

		public String getAndroid_version() {
			return android_version;
		}

		public void setAndroid_version(String android_version) {
			this.android_version = android_version;
		}

		public int getIsjiasu() {
			return isjiasu;
		}

		public void setIsjiasu(int isjiasu) {
			this.isjiasu = isjiasu;
		}

		public int getEngineOpen() {
			return engineOpen;
		}

		public void setEngineOpen(int engineOpen) {
			this.engineOpen = engineOpen;
		}

		public int getDayTimeOpen() {
			return dayTimeOpen;
		}

		public void setDayTimeOpen(int dayTimeOpen) {
			this.dayTimeOpen = dayTimeOpen;
		}

		public int getClockTimeOpen() {
			return clockTimeOpen;
		}

		public void setClockTimeOpen(int clockTimeOpen) {
			this.clockTimeOpen = clockTimeOpen;
		}

		public float getJiasu_ratio() {
			return jiasu_ratio;
		}

		public void setJiasu_ratio(float jiasu_ratio) {
			this.jiasu_ratio = jiasu_ratio;
		}
    }

}
