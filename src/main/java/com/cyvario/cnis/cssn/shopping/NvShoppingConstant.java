/*
 * Declares an empty class with no fields or methods in the shopping package.
 */
package com.cyvario.cnis.cssn.shopping;

public class NvShoppingConstant
{
}
