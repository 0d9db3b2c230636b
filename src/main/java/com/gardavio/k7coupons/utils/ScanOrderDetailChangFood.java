/*
 * Converts dish data between the server's order DTOs, the cart's Food objects and ExOrderDishes.
 * Three methods turn ordered dishes, pre-order dishes or order details into Food lists, copying
 * IDs, counts, prices, tags and, for set meals, the sub-dishes; the other two build ExOrderDishes
 * with OrderSetMealDish children from default sub-dishes. The class holds no state: each call
 * walks its input list once and returns a new list, though FoodSuitModel also writes to the Foods
 * it is given.
 */
package com.gardavio.k7coupons.utils;

import com.gardavio.k7coupons.model.ExOrderDishes;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.OrderDetail;
import com.gardavio.k7coupons.model.OrderSetMealDish;
import com.gardavio.k7coupons.model.PreOrderDishesDTO;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.model.ShowExperienceOrderDetailDTO;
import com.gardavio.k7coupons.model.ShowPreOrderSetMealDtos;

import java.util.ArrayList;
import java.util.List;

/**
 * *获取已点列表 就餐须知
 * 将其转化为购物车可操作对象
 */
public class ScanOrderDetailChangFood {

    /*
    * *已点列表
    * */
    public List<Food> DishesItemChangFood(List<ShowExperienceOrderDetailDTO> showExperienceOrderDetailDTOs) {

        // A null input list throws NullPointerException on size(); an empty one returns an empty
        // list.
        List<Food> foods = new ArrayList<Food>();
        for (int i = 0; i < showExperienceOrderDetailDTOs.size(); i++) {
            Food food = new Food();
            ShowExperienceOrderDetailDTO showExperienceOrderDetailDTO = showExperienceOrderDetailDTOs.get(i);
            food.setDishesTypeID(showExperienceOrderDetailDTO.getDishesTypeID());
            food.setID(showExperienceOrderDetailDTO.getDishID());
            food.setOrderCount(showExperienceOrderDetailDTO.getAmount());
            food.setPrice(Double.valueOf(showExperienceOrderDetailDTO.getPrice()));
            food.setAlreadTagList(showExperienceOrderDetailDTO.getDishTags());
            // Weight is copied only for weighed dishes; for others the Food keeps whatever jin
            // count it starts with.
            if (showExperienceOrderDetailDTO.isIsWeight()) {
                food.setJinCount(showExperienceOrderDetailDTO.getWeight());
            }
            food.setDishSizeID(showExperienceOrderDetailDTO.getDishSizeID());
            // The boolean set-meal flag is stored as 1 or 0, and the branch below tests that int
            // rather than the DTO.
            food.setIsSetMeal(showExperienceOrderDetailDTOs.get(i).isIsSetMeal() ? 1 : 0);
            if (food.getIsSetMeal() == 1) {
                List<SetMealExperienceDtos> setMealExperienceDtosList = new ArrayList<SetMealExperienceDtos>();
                // Each sub-dish of a set meal becomes a SetMealExperienceDtos;
                // getExperienceOrderSetMeats() must not be null for a set meal or the loop throws.
                for (int j = 0; j < showExperienceOrderDetailDTO.getExperienceOrderSetMeats().size(); j++) {
                    ShowExperienceOrderDetailDTO setShowExperienceOrderDetailDTO = showExperienceOrderDetailDTO.getExperienceOrderSetMeats().get(j);
                    SetMealExperienceDtos setMealExperienceDtos = new SetMealExperienceDtos();
                    setMealExperienceDtos.setDishID(setShowExperienceOrderDetailDTO.getDishID());
                    setMealExperienceDtos.setID(setShowExperienceOrderDetailDTO.getID());
                    setMealExperienceDtos.setName(setShowExperienceOrderDetailDTO.getDishName());
                    setMealExperienceDtos.setPrice(setShowExperienceOrderDetailDTO.getPrice());
                    // Every tag on the sub-dish is flagged acquiescent before the list is handed
                    // over, so all of them count as chosen tags for that sub-dish.
                    for (int k = 0; k < setShowExperienceOrderDetailDTO.getDishTags().size(); k++) {
                        setShowExperienceOrderDetailDTO.getDishTags().get(k).setAcquiescence(true);
                    }
                    setMealExperienceDtos.setAlreadyShowDishTagDTO(setShowExperienceOrderDetailDTO.getDishTags());
                    setMealExperienceDtos.setUnit(setShowExperienceOrderDetailDTO.getUnit());
                    setMealExperienceDtos.setAmount(setShowExperienceOrderDetailDTO.getAmount());
                    setMealExperienceDtos.setDishID(setShowExperienceOrderDetailDTO.getDishID());
                    setMealExperienceDtosList.add(setMealExperienceDtos);
                }
                // Foods that are not set meals never get this list set, so it keeps whatever the
                // Food starts with.
                food.setSetMealExperienceDtos(setMealExperienceDtosList);
            }
            foods.add(food);
        }
        return foods;
    }


    /*
    * *就餐须知
    * */
    public List<Food> PreOrderDishesDTOChangeFood(List<PreOrderDishesDTO> preOrderDishesDTOs) {

        // Same shape as DishesItemChangFood, but the size ID comes from getSizeID(), the price is
        // stored without conversion and weight is not copied.
        List<Food> foods = new ArrayList<Food>();
        for (int i = 0; i < preOrderDishesDTOs.size() - 1; i++) {
            Food food = new Food();
            food.setDishesTypeID(preOrderDishesDTOs.get(i).getDishesTypeID());
            food.setID(preOrderDishesDTOs.get(i).getDishID());
            food.setOrderCount(preOrderDishesDTOs.get(i).getAmount());
            food.setPrice(preOrderDishesDTOs.get(i).getPrice());
            food.setAlreadTagList(preOrderDishesDTOs.get(i).getDishTags());
            food.setIsSetMeal(preOrderDishesDTOs.get(i).getIsSetMeal() ? 1 : 0);
            food.setDishSizeID(preOrderDishesDTOs.get(i).getSizeID());
            if (food.getIsSetMeal() == 1) {
                List<SetMealExperienceDtos> setMealExperienceDtosList = new ArrayList<SetMealExperienceDtos>();
                // Only sub-dishes flagged default are kept; their tags go to setDishTags, not to
                // setAlreadyShowDishTagDTO as in DishesItemChangFood, and no name or unit is
                // copied.
                for (int j = 0; j < preOrderDishesDTOs.get(i).getShowPreOrderSetMealDtos().size(); j++) {
                    ShowPreOrderSetMealDtos setShowExperienceOrderDetailDTO = preOrderDishesDTOs.get(i).getShowPreOrderSetMealDtos().get(j);
                    if (setShowExperienceOrderDetailDTO.getIsDefault()) {
                        SetMealExperienceDtos setMealExperienceDtos = new SetMealExperienceDtos();
                        setMealExperienceDtos.setDishID(setShowExperienceOrderDetailDTO.getDishID());
                        setMealExperienceDtos.setID(setShowExperienceOrderDetailDTO.getID());
                        setMealExperienceDtos.setPrice(setShowExperienceOrderDetailDTO.getPrice());
                        setMealExperienceDtos.setDishTags(setShowExperienceOrderDetailDTO.getDishTages());
                        setMealExperienceDtos.setAmount(setShowExperienceOrderDetailDTO.getAmount());
                        setMealExperienceDtosList.add(setMealExperienceDtos);
                    }
                }
                food.setSetMealExperienceDtos(setMealExperienceDtosList);
            }

            foods.add(food);
        }
        return foods;
    }


    /*
    * *已点列表 批量修改标识性
    * */
    public List<Food> OrderDetailChagneFood(List<OrderDetail> orderDetailChangeOrders) {
        List<Food> foods = new ArrayList<Food>();
        for (int i = 0; i < orderDetailChangeOrders.size(); i++) {
            // Entries whose error code is null or anything other than "0" are dropped, so the
            // result can be shorter than the input.
            if (orderDetailChangeOrders.get(i).getErrorCode()!=null&&orderDetailChangeOrders.get(i).getErrorCode().equals("0")) {
                Food food = new Food();
                food.setDishesTypeID(orderDetailChangeOrders.get(i).getDishesTypeID());
                food.setID(orderDetailChangeOrders.get(i).getDishID());
                food.setOrderCount(orderDetailChangeOrders.get(i).getAmount());
                food.setPrice(orderDetailChangeOrders.get(i).getPrice());
                // Each kept Food is marked with setIsdown(true); no tags, size or set-meal data
                // are copied here.
                food.setIsdown(true);
                foods.add(food);
            }
        }
        return foods;
    }

    /*就餐须知转换为ExOrderDishes对象*/
    public  List<ExOrderDishes> ScanPreOrderSuitModel(List<PreOrderDishesDTO> preOrderDishes) {
        List<ExOrderDishes> exOrderSuit = new ArrayList<ExOrderDishes>();
        for(int i=0;i<preOrderDishes.size()-1;i++){
            PreOrderDishesDTO food= preOrderDishes.get(i);
            // Dishes whose sold-out flag is null or true are skipped, so only entries with an
            // explicit false are sent.
            if(food.getSoldOut()==null||food.getSoldOut()){
                continue;
            }
            List<ShowPreOrderSetMealDtos> setMealExperienceDtos=food.getShowPreOrderSetMealDtos();
            // The sub-dish list stays null when the DTO has no set-meal list, and is an empty list
            // when it has one but no default entries.
            List<OrderSetMealDish> setoderDishs=null;
            if(setMealExperienceDtos!=null){
                setoderDishs=new ArrayList<OrderSetMealDish>();
                for(int j=0;j<setMealExperienceDtos.size();j++){
                    ShowPreOrderSetMealDtos setMealExperienceDto=setMealExperienceDtos.get(j);
                    if(setMealExperienceDto.getIsDefault()){
                        // The sub-dish price comes from getDishSizePrice() turned into a String by
                        // concatenation, e.g. 12.5 becomes "12.5".
                        OrderSetMealDish orderSetMealDish=new OrderSetMealDish(
                                setMealExperienceDto.getID(),
                                setMealExperienceDto.getDishID(),
                                setMealExperienceDto.getDishName(),
                                "00000000-0000-0000-0000-000000000000",
                                "",
                                setMealExperienceDto.getDishSizePrice()+"",
                                setMealExperienceDto.getAmount(),
                                setMealExperienceDto.getDishTages());
                        setoderDishs.add(orderSetMealDish);
                    }
                }
            }
            // Only tags flagged acquiescent are sent; a null tag list yields an empty list, never
            // null.
            List<ShowDishTagDTO> dishTagDTOList=new ArrayList<ShowDishTagDTO>();
            if(food.getDishTags()!=null){
                for(int j=0;j<food.getDishTags().size();j++){
                    if(food.getDishTags().get(j).isAcquiescence()){
                        dishTagDTOList.add(food.getDishTags().get(j));
                    }
                }
            }
            ExOrderDishes orderDish=new ExOrderDishes(
                    food.getDishID(),
                    food.getName(),
                    Double.valueOf(food.getPrice()),
                    Double.valueOf(food.getAmount()),
                    "00000000-0000-0000-0000-000000000000",
                    "",//规格ID，规格名称
                    dishTagDTOList,
                    setoderDishs);
            exOrderSuit.add(orderDish);
        }
        return  exOrderSuit;
    }

    /*购物车转换为ExOrderDishes对象*/
    public  List<ExOrderDishes> FoodSuitModel(List<Food> list) {
        // Each Food yields exactly one ExOrderDishes, in list order.
        List<ExOrderDishes> exOrderSuit = new ArrayList<ExOrderDishes>();
        for(int i=0;i<list.size();i++){
            Food food=list.get(i);
            List<SetMealExperienceDtos> setMealExperienceDtos=food.getSetMealExperienceDtos();
            List<OrderSetMealDish> setoderDishs=null;
            // A null or empty set-meal list sends null children; a list with no default entries
            // sends an empty list.
            if(setMealExperienceDtos!=null&&setMealExperienceDtos.size()!=0){
                setoderDishs=new ArrayList<OrderSetMealDish>();
                for(int j=0;j<setMealExperienceDtos.size();j++){
                    SetMealExperienceDtos setMealExperienceDto=setMealExperienceDtos.get(j);
                    if(setMealExperienceDto.isIsDefault()){
                        OrderSetMealDish orderSetMealDish=new OrderSetMealDish(
                                setMealExperienceDto.getID(),
                                setMealExperienceDto.getDishID(),
                                setMealExperienceDto.getName(),
                                "00000000-0000-0000-0000-000000000000",
                                "",
                                setMealExperienceDto.getDishSizePrice()+"",
                                setMealExperienceDto.getAmount(),
                                setMealExperienceDto.getDishTags());
                        setoderDishs.add(orderSetMealDish);
                    }
                }
            }
            //分量的重置重置数据
            if (food.getIsWeight() == 1) {
                food.setOrderCount(food.getJinCount());
            }
            // Without an experience the fixed default ID string and an empty name are sent; with
            // one, its ID and tag name replace them.
            String experienceID="00000000-0000-0000-0000-000000000000";
            String experienceName="";
            if(food.getAlreadExperience()!=null){
                experienceID=food.getAlreadExperience().getID();
                experienceName=food.getAlreadExperience().getTagName();
            }
            // Unlike ScanPreOrderSuitModel, the Food's chosen tag list is sent as is, without
            // filtering by acquiescence.
            ExOrderDishes orderDish=new ExOrderDishes(
                    food.getID(),
                    food.getName(),
                    Double.valueOf(food.getPrice()),
                    Double.valueOf(food.getOrderCount()),
                    experienceID,
                    experienceName,
                    food.getAlreadTagList(),
                    setoderDishs);
            exOrderSuit.add(orderDish);
        }
        return  exOrderSuit;
    }

}
