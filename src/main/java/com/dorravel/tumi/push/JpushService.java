/*
 * Extends the JPush common service without adding or overriding any behaviour.
 */
package com.dorravel.tumi.push;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
