/*
 * Builds the rows of the order-cart list from ordered dishes and restores each dish's chosen taste
 * tags. setOrderCarListview turns each Food into one row, or for a set meal into a header row plus
 * one row per default component, and sets each row's item type from the dish's position in the
 * list. setAlreadTag and setAlreadSetmeatTag mark the saved tags as selected in a fresh tag list
 * and write a comma-joined tag string onto the dish. The other public methods filter ordered
 * dishes by ID and add tag prices to an order price.
 */
package com.gardavio.k7coupons.contor;

import com.gardavio.k7coupons.core.Config;
import com.gardavio.k7coupons.model.Food;
import com.gardavio.k7coupons.model.SetMealExperienceDtos;
import com.gardavio.k7coupons.model.ShowDishTagDTO;
import com.gardavio.k7coupons.utils.DoubleAdd;

import java.util.ArrayList;
import java.util.List;

public class FoodContor {
	/**
	 * 获取已点菜列表
	 * @param dishlist
	 * @param data
	 * @param dishID
	 * @return
	 */
	public List<Food> getSameSetMeatFood(List<Food> dishlist,List<Food> data,String dishID){
		// A null target list is replaced with a new one, so callers must use the returned list
		// rather than rely on their own reference.
		if(data==null){
			data= new ArrayList<Food>();
		}
		if(dishlist==null){
			dishlist=new ArrayList<Food>();
		}
		// The caller's list is emptied in place, so earlier results held in that list are lost.
		data.clear();
		for(int i=0;i<dishlist.size();i++){
			if(dishlist.get(i).getID().equals(dishID)){
				data.add(dishlist.get(i));
			}
		}
		return data;
	}
	/**
	 * 获取改变后菜品价格
	 * @param orderPrice
	 * @param dishTagDTOs
	 * @return
	 */
	public double getChangeWeihtTotalPrice(double orderPrice,List<ShowDishTagDTO> dishTagDTOs){
		// Each tag price is added to the running total through DoubleAdd.add; for example 10.0
		// with tag prices 2.0 and 3.0 gives 15.0, and an empty tag list returns orderPrice
		// unchanged.
		for(int i=0;i<dishTagDTOs.size();i++){
			orderPrice=DoubleAdd.add(orderPrice, dishTagDTOs.get(i).getDishPrice());
		}
		return orderPrice;
	}
	/**
	 * 还原已点菜口味列表
	 * @param tags
	 * @param afterdata
	 * @param data
	 */
	public void setAlreadTag(List<ShowDishTagDTO> tags, List<ShowDishTagDTO> afterdata,Food data) {
		// With no saved tags, or with a tag string already set on the dish, nothing is changed, so
		// an existing selection is never overwritten.
		if(tags==null||tags.size()==0){
			return;
		}
		if(data.getStrTag()!=null&&!data.getStrTag().equals("")){
			return;
		}
		int curCount=0;
		boolean outfor=false;
		String tagString=new String();
		// All candidate tags are first cleared so that only the ones matched below end up marked
		// as default.
		for(int i=0;i<afterdata.size();i++){
			afterdata.get(i).setAcquiescence(false);
		}
		for(int i=0;i<afterdata.size()&&!outfor;i++){
			for(int j=0;j<tags.size();j++){
				if(tags.get(j)==null){
					continue;
				}
				// The saved entry is replaced at the same index by the candidate object, so tags
				// keeps its order and size and now holds the marked instances.
				if(afterdata.get(i).getID().equals(tags.get(j).getID())){
					tags.remove(j);
					afterdata.get(i).setAcquiescence(true);
					tags.add(j, afterdata.get(i));
					curCount++;
					tagString+=afterdata.get(i).getTagName()+",";
					// tags.size() stays constant because each match swaps in place, so the loop
					// ends once every saved tag has matched; for example with saved tags A and B,
					// "A,B," is trimmed to "A,B". Null entries still count toward the size.
					if(curCount==tags.size()){
						tagString=tagString.substring(0, tagString.length()-1);
						outfor=true;
						break;
					}
				}
			}
		}
		data.setStrTag(tagString);
	}
	/**
	 * 还原已点套菜菜品口味列表
	 * @param tags
	 * @param afterdata
	 * @param food
	 */
	public void setAlreadSetmeatTag(List<ShowDishTagDTO> tags, List<ShowDishTagDTO> afterdata,SetMealExperienceDtos food) {
		// Works the same way as setAlreadTag, but writes the result to a set-meal component
		// instead of a dish.
		if(tags==null||tags.size()==0){
			return;
		}
		if(food.getStrTag()!=null&&!food.getStrTag().equals("")){
			return;
		}
		int curCount=0;
		boolean outfor=false;
		String tagString=new String();
		for(int i=0;i<afterdata.size();i++){
			afterdata.get(i).setAcquiescence(false);
		}
		for(int i=0;i<afterdata.size()&&!outfor;i++){
			for(int j=0;j<tags.size();j++){
				if(tags.get(j)==null){
					continue;
				}
				if(afterdata.get(i).getID().equals(tags.get(j).getID())){
					tags.remove(j);
					afterdata.get(i).setAcquiescence(true);
					tags.add(j, afterdata.get(i));
					curCount++;
					tagString+=afterdata.get(i).getTagName()+",";
					if(curCount==tags.size()){
						tagString=tagString.substring(0, tagString.length()-1);
						outfor=true;
						break;
					}
				}
			}
		}
		food.setStrTag(tagString);
	}
	/**
	 * 订单列表布局   
	 * @param fooddata
	 * @return  
	 */
	public List<Food> setOrderCarListview(List<Food> fooddata){
		List<Food> data=new ArrayList<Food>();
		Food setfood=null;
		// Row types by position: a lone plain dish gets ItemViewSever; the first of several gets
		// ItemViewDefaule; the last (not first) gets ItemViewFive; others get ItemViewSix. Set
		// meals use ItemViewDefaule for a first header and ItemViewSix otherwise. For example,
		// [plain, set meal, plain] gives header types 0, 6, 5.
		for(int i=0;i<fooddata.size();i++){
			setfood=fooddata.get(i);
			if(i==0){
				if(fooddata.size()==1){
					if(setfood.getIsSetMeal()==1){
						// The last argument tells the expansion whether this set meal closes the
						// list, which decides the type of its final component row.
						data.addAll(setSetmeatChangeFood(setfood, Config.ItemViewDefaule,i,true));
					}else{
						data.add(setFood(setfood,Config.ItemViewSever,i));
					}
				}else{
					if(setfood.getIsSetMeal()==1){
						data.addAll(setSetmeatChangeFood(setfood, Config.ItemViewDefaule,i,false));
					}else{
						data.add(setFood(setfood,Config.ItemViewDefaule,i));
					}
				}
			}else{
				if(i==fooddata.size()-1){
					if(setfood.getIsSetMeal()==1){
						data.addAll(setSetmeatChangeFood(setfood, Config.ItemViewSix,i,true));
					}else{
						data.add(setFood(setfood,Config.ItemViewFive,i));
					}
				}else{
					if(setfood.getIsSetMeal()==1){
						data.addAll(setSetmeatChangeFood(setfood, Config.ItemViewSix,i,false));
					}else{
						data.add(setFood(setfood,Config.ItemViewSix,i));
					}
				}
			}
		}
		return data;
	}
	
	/**
	 * 计算套菜菜品数量
	 */
	private void getSetmeatCount(Food order){
		// Counts only components flagged as default, since those are the only ones expanded into
		// rows.
		order.setSetmeatCount(0);
		for(int o=0;o<order.getSetMealExperienceDtos().size();o++){
			if(order.getSetMealExperienceDtos().get(o).isIsDefault()){
				order.setSetmeatCount(order.getSetmeatCount()+1);
			}
		}
	}
	
	/**
	 * 将套菜及其默认菜品展开为列表项
	 */
	private List<Food> setSetmeatChangeFood(Food order,int itmeType,int i,Boolean isBottom){
		int setcount=0;
		List<Food> data=new ArrayList<Food>();
		// The count is computed only while it is still 0, so a value already stored on the order
		// is reused.
		if(order.getSetmeatCount()==0){
			getSetmeatCount(order);
		}
		Food settem=null;
		// The header row copies the set meal's display fields and takes the header item type and
		// list position.
		settem=new Food();
		settem.setOrderCount(order.getOrderCount());
		settem.setName(order.getName());
		settem.setID(order.getID());
		settem.setPrice(order.getPrice());
		settem.setUnit(order.getUnit());
		settem.setStrTag(order.getStrTag());
		settem.setItemType(itmeType);
		settem.setDishID(order.getDishID());
		settem.setPos(i);
		data.add(settem);
		for(int t=0;t<order.getSetMealExperienceDtos().size();t++){
			SetMealExperienceDtos settemp=order.getSetMealExperienceDtos().get(t);
			settem=new Food();
			if(settemp.isIsDefault()){
				setcount++;
				settem.setName(settemp.getName());
				settem.setID(settemp.getID());
				settem.setPrice(settemp.getPrice());
				settem.setDishID(settemp.getDishID());
				settem.setUnit(settemp.getUnit());
				settem.setOrderCount(settemp.getAmount());
				settem.setStrTag(settemp.getStrTag());
				// The last default component of a bottom set meal gets ItemViewOne or ItemViewTwo,
				// and other components get ItemViewThree or ItemViewFour, in each case the first
				// of the pair when it has saved tags. For example, with 3 default components and
				// isBottom true, only the third uses One or Two.
				if(order.getSetmeatCount()==setcount&&isBottom){
					if(settemp.getAlreadyShowDishTagDTO()!=null&&settemp.getAlreadyShowDishTagDTO().size()!=0){
						settem.setItemType(Config.ItemViewOne);
					}else{
						settem.setItemType(Config.ItemViewTwo);
					}
				}else{
					if(settemp.getAlreadyShowDishTagDTO()!=null&&settemp.getAlreadyShowDishTagDTO().size()!=0){
						settem.setItemType(Config.ItemViewThree);
					}else{
						settem.setItemType(Config.ItemViewFour);
					}
				}
				data.add(settem);
			}
		}
		return data;
	}
	
	
	/**
	 * Copies the display fields into a new Food with the given row type and position, including
	 * the weight fields that the set-meal header rows do not copy.
	 */
	private Food setFood(Food setFood,int value,int pos){
		Food food=new Food();
		food.setOrderCount(setFood.getOrderCount());
		food.setName(setFood.getName());
		food.setID(setFood.getID());
		food.setPrice(setFood.getPrice());
		food.setUnit(setFood.getUnit());
		food.setStrTag(setFood.getStrTag());
		food.setItemType(value);
		food.setPos(pos);
		food.setJinCount(setFood.getJinCount());
		food.setIsWeight(setFood.getIsWeight());
		food.setDishID(setFood.getDishID());
		return food;
	}
}
