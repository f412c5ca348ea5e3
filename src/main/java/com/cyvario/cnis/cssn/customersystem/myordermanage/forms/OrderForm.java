/*
 * Empty Struts ActionForm subclass: it adds no fields or behaviour of its own.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.forms;

import org.apache.struts.action.ActionForm;

public class OrderForm extends ActionForm {
}
