// Stand-in for the afinal library's ViewInject annotation, written for this project from how
// the app uses it.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a {@link net.tsz.afinal.FinalActivity} that is filled with the view of the
 * given id once the content view is set. A non-empty click names a method of the activity,
 * taking a View, that a click on the view calls.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int id();

	/**
	 * Only click is kept; afinal also has longClick, itemClick, itemLongClick and select.
	 */
	String click() default "";
}
