/*
 * Marks classes whose stack frames fix sub-action ids; runtime retention lets getAnnotation see
 * it.
 */
package io.arenadata.adpgc.core.workflow.engine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkflowWithSubActions {
}
