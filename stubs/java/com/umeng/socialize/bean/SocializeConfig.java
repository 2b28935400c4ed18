// Stand-in for the Umeng social-share SDK, outside code that no package registry serves.
// Only the members the app calls; a share reports success at once and sends nothing anywhere.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void cleanListeners() {
	}

	// no single sign-on handler is ever registered here
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
