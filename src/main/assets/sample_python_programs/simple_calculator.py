# Adds, subtracts, multiplies or divides two numbers.
a = float(input("First number: "))
op = input("Operation (+, -, *, /): ")
b = float(input("Second number: "))
if op == "+":
    print(a + b)
elif op == "-":
    print(a - b)
elif op == "*":
    print(a * b)
elif op == "/":
    print(a / b if b != 0 else "Cannot divide by zero")
else:
    print("Unknown operation")
