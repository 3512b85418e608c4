/*
 * Holds one bank account's details as four strings; nothing here formats, masks or checks the card
 * id, and the getters return the fields unchanged.
 */
package com.bririvan.yalebao.model;

public class GetZZZHlistBaseBean {
    public String bankname;
    public String bankaddress;
    public String accountholder;
    public String bankcardid;

    public String getBankname() {
        return bankname;
    }

    public String getBankaddress() {
        return bankaddress;
    }

    public String getAccountholder() {
        return accountholder;
    }

    public String getBankcardid() {
        return bankcardid;
    }
}
