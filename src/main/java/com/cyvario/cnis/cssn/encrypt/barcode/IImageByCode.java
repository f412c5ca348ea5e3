/*
 * Renders a text message as an image file at a given path.
 */
package com.cyvario.cnis.cssn.encrypt.barcode;

import java.io.File;

public abstract interface IImageByCode
{
	File toImageFile(String inMessage, String filePath) throws Exception;
}
