package com.Easy.Amharickeyboardtyping.remoteFiles

/**
 * Runtime retention is required so isAnnotationPresent can see it through reflection.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConvertToJsonOnStart
