// Stand-in for the GDT ad SDK's banner size, an outside ad service that is not rebuilt here.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
