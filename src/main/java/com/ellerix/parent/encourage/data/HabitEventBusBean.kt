/*
 * Declares an empty class with no fields or behaviour.
 */
package com.ellerix.parent.encourage.data

class HabitEventBusBean {
}
