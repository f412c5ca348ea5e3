package com.cyvario.cnis.cssn.ejb.shoppingCar;

public interface shoppingCarBiz extends javax.ejb.EJBObject {
}
