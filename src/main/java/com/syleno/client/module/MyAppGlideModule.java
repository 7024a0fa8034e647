package com.syleno.client.module;

import r3.a_2;

/**
 * Empty subclass; all behaviour comes from the a_2 base class.
 */
public class MyAppGlideModule extends a_2 {
}
