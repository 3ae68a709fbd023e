/*
 * Defines a class-only marker annotation kept in compiled binaries but not visible through
 * reflection.
 */
package kotlinx.android.parcel

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Parcelize
