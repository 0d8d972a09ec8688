package com.weltezo.addshotonforoppophotos.utilities;

/**
 * Declared as a field by two fragments that never use it.
 */
public class AK {
}
