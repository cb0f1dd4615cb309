// Stand-in for RongCloud push's io.rong.push.PushType: the push channels the app names.
package io.rong.push;

public enum PushType { GOOGLE_FCM }
