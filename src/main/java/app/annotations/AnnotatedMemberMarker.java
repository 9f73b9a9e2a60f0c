/*
 * Declares an empty interface that only extends Kotlin's KAnnotatedElement and adds no members.
 */
package app.annotations;

import kotlin.reflect.KAnnotatedElement;

public interface AnnotatedMemberMarker extends KAnnotatedElement {}
