/*
 * Checks the current user's header status before the caller shows its content. When the status is
 * not acceptable, it shows the matching dialog itself through the given FragmentManager.
 */
package app.tasks;

import androidx.fragment.app.FragmentManager;

import app.session.User;
import app.session.UserSession;
import app.ui.dialog.HeaderGenderInvalidDialog;
import app.ui.dialog.HeaderInvalidDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 根据当前用户的头像状态，必要时弹出提示对话框.
 */
public final class FragmentGuard {
	
	public static final Checker instance = new Checker();
	
	public static final class Checker {
		/**
		 * @return true 表示可显示 false 检测到条件不允许其显示，这种情况下Dialog会显示
		 */
		public final boolean tryShow(FragmentManager fragmentManager){
			Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
			User user = UserSession.getOrLoadUser();
			if (user != null) {
				int status = user.getHeaderStatus() ;
				// Status 1, any value other than 0, 2 or 3, or no user lets the caller proceed.
				// Status 2 shows the gender dialog, and status 0 or 3 shows the general one.
				if (status != 1) {
					if (status == 2) {
						new HeaderGenderInvalidDialog(fragmentManager).show(fragmentManager);
                        return false;
					}else if (status == 0 || status == 3) {
						new HeaderInvalidDialog().show(fragmentManager);
                        return false;
					}
				}
			}
			return true;
		}
	}

}
