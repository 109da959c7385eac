/*
 * A lazily created single instance that forwards messages to a pluggable ToastImp; messages are
 * dropped while no ToastImp is set.
 */
package reusable.logic;

public class ToastSystem {
	private static ToastSystem instance;

	private ToastSystem() {
	}

	public static ToastSystem getInstance() {
		if (instance == null) {
			instance = new ToastSystem();
		}
		return instance;
	}

	private ToastImp imp;

	public void message(String m) {
		if (imp != null) {
			imp.message(m);
		}
	}

	public void setImp(ToastImp imp) {
		this.imp = imp;
	}

	public static class ToastImp {
		public void message(String m) {
		}
	}
}
