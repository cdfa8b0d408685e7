package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: its name, its priority (highest runs first), whether it ends the tick's run
 * when it acts, and whether it is registered on the event bus.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
	String name();
	
	int priority() default 0;
	
	boolean blocking() default false;
	
	boolean register() default false;
}
