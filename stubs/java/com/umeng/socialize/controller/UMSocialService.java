// Stand-in for the Umeng social-share SDK, outside code that no package registry serves.
// Only the members the app calls; a share reports success at once and sends nothing anywhere.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, BaseShareContent> shareMedia = new HashMap<SHARE_MEDIA, BaseShareContent>();
	private String shareContent;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	// keeps the content per platform: a later one for the same platform replaces the earlier
	public void setShareMedia(BaseShareContent content) {
		shareMedia.put(content.getTargetPlatform(), content);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	// the stand-in shares nothing: it reports success for the platform (code 200)
	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, 200, new SocializeEntity());
	}
}
