/*
 * Income summary reply: a week of daily totals (IncomeEntity), one detail map, the overall sum,
 * the latest withdrawal, and today's and yesterday's sums. Like the other reply types, its fields
 * have no setters, so they are filled reflectively from the server's data.
 */
package com.lorsario.repay.entity;

import java.util.List;

public class IncomeResp {

    private List<IncomeEntity> mapWeekList;
    private ProfitDeailMap profitDeailMap;
    private String profitSUM;
    private IncomeWithdrawEntity profitWithdraw;
    private String toDaySumProfit;
    private String yesterdaySumProfit;

    public List<IncomeEntity> getMapWeekList() {
        return mapWeekList;
    }

    public ProfitDeailMap getProfitDeailMap() {
        return profitDeailMap;
    }

    public String getProfitSUM() {
        return profitSUM;
    }

    public IncomeWithdrawEntity getProfitWithdraw() {
        return profitWithdraw;
    }

    public String getToDaySumProfit() {
        return toDaySumProfit;
    }

    public String getYesterdaySumProfit() {
        return yesterdaySumProfit;
    }

    /**
     * Nested part of the reply holding one detail text and its type.
     */
    public static class ProfitDeailMap {

        private String profitDeail;
        private String type;

        public String getProfitDeail() {
            return profitDeail;
        }

        public String getType() {
            return type;
        }
    }
}
