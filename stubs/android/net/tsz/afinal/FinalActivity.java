// Stand-in for the afinal library's FinalActivity, written for this project from how the app
// uses it.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Activity that fills its {@link ViewInject} fields, in its whole class hierarchy, each time the
 * content view is set.
 */
public class FinalActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		injectViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injectViews();
	}

	private void injectViews() {
		// Fields of every class between the activity and FinalActivity are filled; afinal itself
		// reads only the fields declared by the activity's own class.
		for (Class<?> c = getClass(); c != FinalActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = findViewById(inject.id());
				field.setAccessible(true);
				try {
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (!inject.click().isEmpty()) {
					view.setOnClickListener(new MethodClickListener(inject.click()));
				}
			}
		}
	}

	/** Calls the named method of the activity, taking the clicked View; looked up at click time. */
	private class MethodClickListener implements View.OnClickListener {
		private final String methodName;

		MethodClickListener(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			for (Class<?> c = FinalActivity.this.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Method method = c.getDeclaredMethod(methodName, View.class);
					method.setAccessible(true);
					method.invoke(FinalActivity.this, v);
					return;
				} catch (NoSuchMethodException e) {
					// look in the superclass
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
			throw new RuntimeException("no method " + methodName + "(View) in "
					+ FinalActivity.this.getClass().getName());
		}
	}
}
