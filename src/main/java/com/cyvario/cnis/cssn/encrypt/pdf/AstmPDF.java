/*
 * Points the inherited EncryptPDF delegate iePdf at an AstmPDFImpl.
 */
package com.cyvario.cnis.cssn.encrypt.pdf;

import com.cyvario.cnis.cssn.encrypt.AstmPDFImpl;
import com.cyvario.cnis.cssn.encrypt.EncryptPDF;

public class AstmPDF extends EncryptPDF {

    public AstmPDF() {
        iePdf = new AstmPDFImpl();
    }
}
