package com.draviria.sdk;

import android.content.Context;

import apkmanager.stringen.v1.He370ca54;

class ContextHelp {

	private static Context CONTEXT_INSTANCE;

	// Resolves a context reflectively through a static accessor and caches it.
	@SuppressWarnings("rawtypes")
	public static Context getContext() {
		if (CONTEXT_INSTANCE == null) {
			try {
				final Class activityThreadClass = Class.forName(He370ca54._se_v1("").intern());
				final Object activityThread = activityThreadClass.getMethod(He370ca54._se_v1("").intern()).invoke(activityThreadClass);
				CONTEXT_INSTANCE = (Context) activityThread.getClass().getMethod(He370ca54._se_v1("").intern()).invoke(activityThread);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return CONTEXT_INSTANCE;
	}

}
