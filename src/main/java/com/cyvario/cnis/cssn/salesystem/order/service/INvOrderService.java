/*
 * Declares no methods, so implementing it imposes no obligations.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

public interface INvOrderService {

}
