/*
 * Declares an app-local subclass of the AndroidX FileProvider that adds no behavior.
 */
package com.ellerix.famiguard

class FileProvider : androidx.core.content.FileProvider()
