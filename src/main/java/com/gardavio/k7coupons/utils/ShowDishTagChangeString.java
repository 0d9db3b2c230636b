/*
 * Builds display strings from dish tag lists: comma-joined tag names for a list, a Food or a
 * set-meal sub-dish, preferring a non-empty stored strTag, and a cooking line made of acquiescent
 * tags plus a portion.
 */
package com.gardavio.k7coupons.utils;

import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.model.ShowDishTagDTO;

import java.util.List;

public class ShowDishTagChangeString {


    /**
     * Names are joined with a comma and no space, e.g. tags A and B give "A,B"; an empty list
     * gives "" and a null list throws.
     */
    public String change(List<ShowDishTagDTO> list) {
        String Practice="";
        for (int i=0;i<list.size();i++) {
            Practice=Practice+list.get(i).getTagName();
            if(i!=list.size()-1){
                Practice=Practice+",";
            }
        }
        return Practice;
    }//将做法列表转换成字符串
    /**
     * 将做法转换成字符串
     * @param food
     * @return
     */
    public String changeFoodTag(Food food){
        String Practice="";
        // A non-empty strTag is returned as is and the tag list is ignored; otherwise a null or
        // empty list yields "".
        if(food.getStrTag()!=null&&!food.getStrTag().equals("")){
            Practice=food.getStrTag();
        }else{
            if(food.getAlreadTagList()==null||food.getAlreadTagList().size()==0){
                return Practice;
            }
            List<ShowDishTagDTO> list=food.getAlreadTagList();
            for (int i=0;i<list.size();i++) {
                Practice=Practice+list.get(i).getTagName();
                if(i!=list.size()-1){
                    Practice=Practice+",";
                }
            }
        }
        return Practice;
    }
    /**将做法转换成字符串
     * @param food
     * @return
     */
    public String changeFoodTag(SetMealExperienceDtos food) {
        String Practice ="";
        // Same rule as the Food overload, reading the sub-dish's strTag and AlreadyShowDishTagDTO
        // list.
        if (food.getStrTag() != null&&!food.getStrTag().equals("")) {
            Practice = food.getStrTag();
        } else {
            if (food.getAlreadyShowDishTagDTO() == null || food.getAlreadyShowDishTagDTO().size() == 0) {
                return Practice;
            }
            List<ShowDishTagDTO> list = food.getAlreadyShowDishTagDTO();
            for (int i = 0; i < list.size(); i++) {
                Practice = Practice + list.get(i).getTagName();
                if (i != list.size() - 1) {
                    Practice = Practice + ",";
                }
            }
        }
        return Practice;
    }//将做法转换成字符串
    public String GetCookStr(List<ShowDishTagDTO> alreadyShowDishTagDTOs, String amount){
        String cookStr = "";
        String portion = amount;
        if(alreadyShowDishTagDTOs != null && alreadyShowDishTagDTOs.size() > 0){
            for(int i = 0; i < alreadyShowDishTagDTOs.size(); i++){
                // Only acquiescent tags are written and the "做法：" prefix appears before the first
                // one; e.g. acquiescent A and B with amount "1" give "做法：A, B  份量：1".
                if(alreadyShowDishTagDTOs.get(i).isAcquiescence()){
                    if(cookStr.equals("")){
                        cookStr = "做法：";
                    }
                    cookStr = cookStr + alreadyShowDishTagDTOs.get(i).getTagName();
                    if(i < alreadyShowDishTagDTOs.size() - 1){
                        cookStr = cookStr + ", ";
                    }
                }
            }
            if(alreadyShowDishTagDTOs.size() == 0){
                cookStr = "";
            }else{
                cookStr = cookStr +"  ";
            }
        }else{
            cookStr = "";
        }
        // The portion part is added only for a non-null, non-empty amount, even when there is no
        // cooking text.
        if(portion != null && !portion.equals("")){
            cookStr = cookStr + "份量：" + portion;
        }
        return cookStr;

    }
}
